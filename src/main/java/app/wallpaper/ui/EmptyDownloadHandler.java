package app.wallpaper.ui;

import f.d.a;

/**
 * Both error and completion callbacks are deliberately empty.
 */
public final class EmptyDownloadHandler implements f.d.c {
  @Override  // f.d.c
  public void b(a error) {
  }

  @Override  // f.d.c
  public void a() {
  }
}
