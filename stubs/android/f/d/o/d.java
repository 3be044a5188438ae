// Stand-in for the downloader's runnable that tells a request's cancel listener.
package f.d.o;

public class d implements Runnable {
    private final a request;

    public d(a request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.o != null) {
            request.o.a();
        }
    }
}
