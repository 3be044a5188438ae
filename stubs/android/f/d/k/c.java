// Stand-in for the downloader's DbHelper. No download table is kept: a download resumes from
// the length of its temp file.
package f.d.k;

public interface c {
}
