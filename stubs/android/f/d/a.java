// Stand-in for the downloader's Error; the app reads nothing from it.
package f.d;

public class a {
}
