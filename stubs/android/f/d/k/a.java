// Stand-in for the downloader's AppDbHelper (database on); see c.
package f.d.k;

import android.content.Context;

public class a implements c {
    public a(Context context) {
    }
}
