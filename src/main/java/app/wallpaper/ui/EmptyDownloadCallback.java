package app.wallpaper.ui;

import f.d.a;

/**
 * Accepts download results and does nothing with either one.
 */
public final class EmptyDownloadCallback implements f.d.c {
  @Override  // f.d.c
  public void b(a error) {
  }

  @Override  // f.d.c
  public void a() {
  }
}
