package f.d.k;

import android.content.Context;

// Stand-in for the downloader's AppDbHelper (database on); see c.
public class a implements c {
    public a(Context context) {
    }
}
