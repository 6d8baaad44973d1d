package app.pool;

import android.util.Log;

public final class FactoryPools {

  public static final Resetter<Object> NO_OP_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(Object object) {
          // Do nothing.
        }
      };

  /**
   * Returns a {@link b.i.k.c_2} with the given {@code maxPoolSize} using the given
   * {@code factory} to create new instances and a resetter that does nothing.
   */
  @SuppressWarnings("unchecked")
  public static <T extends Poolable> b.i.k.c_2<T> create(int maxPoolSize,
      Factory<T> factory) {
    // The unchecked cast holds because NO_OP_RESETTER ignores its argument, so it accepts any T.
    return new ResettingPool<T>(
        new b.i.k.e_2<T>(maxPoolSize), factory, (Resetter<T>) (Resetter) NO_OP_RESETTER);
  }

  /**
   * Defines pooled objects which are able to keep their state of existence, either alive in the
   * pool or alive in the application.
   */
  public interface Poolable {
    /**
     * Returns the state object that the pool marks when this object is released to or
     * acquired from the pool.
     */
    d.c.a.s.k.d_2 getState();
  }

  /**
   * Allows implementors to reset poolable objects before they are returned to the pool.
   */
  public interface Resetter<T> {
    public void reset(T object);
  }

  /**
   * Called when a pool needs to allocate a new instance.
   */
  public interface Factory<T> {

    /**
     * Returns a new instance that we would like to store in the pool.
     */
    public T create();
  }

  /**
   * Wraps another pool so acquiring marks an object in use, and releasing marks it pooled and
   * resets it first.
   */
  public static final class ResettingPool<T> implements b.i.k.c_2<T> {
    public final b.i.k.c_2<T> pool;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public ResettingPool(b.i.k.c_2<T> pool, Factory<T> factory,
                  Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T b() {
      T result = pool.b();
      // An empty inner pool yields null, so the factory makes a fresh instance. That is logged
      // only when VERBOSE is enabled for tag "FactoryPools".
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }

      // Flag a is false while the object is held by the application and true while it sits in the
      // pool. Non-Poolable objects are not marked.
      if (result instanceof Poolable) {
        ((d.c.a.s.k.d_2.b_2) ((Poolable) result).getState()).a = false;
      }

      return (T) result;
    }

    @Override
    public boolean a(T object) {
      if (object instanceof Poolable) {
        ((d.c.a.s.k.d_2.b_2) ((Poolable) object).getState()).a = true;
      }

      // Reset runs before the object re-enters the inner pool, whose result is returned.
      resetter.reset(object);
      return pool.a(object);
    }
  }
}
