package ads;

import d.f.b.a.a.r;

/**
 * Subclass whose a() does nothing.
 */
public final class NoOpAnimationListener extends r.a_2 {
  @Override
  public void a() {
    // Do nothing
  }
}
