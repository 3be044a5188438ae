package f.d.k;

// Stand-in for the downloader's NoOpsDbHelper (database off).
public class e implements c {
}
