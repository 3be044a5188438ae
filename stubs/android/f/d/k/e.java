// Stand-in for the downloader's NoOpsDbHelper (database off).
package f.d.k;

public class e implements c {
}
