// Stand-in for AppCompatActivity under its obfuscated name (m.b.c.k); r() is getDelegate().
package m.b.c;

import androidx.appcompat.app.AppCompatActivity;

public class k extends AppCompatActivity {
    private l delegate;

    public l r() {
        if (delegate == null) {
            delegate = new l(this);
        }
        return delegate;
    }
}
