package f.d;

// Stand-in for the downloader's Error; the app reads nothing from it.
public class a {
}
