// Stand-in for KPermissions' CompatPermissionRequestBuilder.
package f.e.a.a;

import android.content.Context;

public class b extends a {
    private final Context context;

    public b(Context context) {
        this.context = context;
    }

    @Override
    public f.e.a.c.b a() {
        return new f.e.a.c.a(context, this.a, this.b);
    }
}
