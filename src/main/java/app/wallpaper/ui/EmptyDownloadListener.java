package app.wallpaper.ui;

import f.d.a;

/**
 * Ignores both download outcomes, error and completion alike.
 */
public final class EmptyDownloadListener implements f.d.c {
  @Override  // f.d.c
  public void b(a error) {
  }

  @Override  // f.d.c
  public void a() {
  }
}
