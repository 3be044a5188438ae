// Stand-in for the downloader's runnable that expires old download rows. No download table is
// kept (f.d.k.c), so there is nothing to expire.
package f.d.p;

public class b implements Runnable {
    public b(int days) {
    }

    @Override
    public void run() {
    }
}
