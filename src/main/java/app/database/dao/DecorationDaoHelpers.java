/*
 * Static adapters that cast an Object argument to Decoration or String and pass it to the matching
 * DecorationDao call; an argument of the wrong type throws ClassCastException before the DAO runs.
 */
package app.database.dao;

import com.zenralor.sweetphoto.bean.Decoration;

// Forwards untyped calls to the typed DecorationDao methods.
public final class DecorationDaoHelpers {
  public static void delete(DecorationDao dao, Object decoration) {
    dao.deleteDecoration((Decoration) decoration);
  }

  public static void insert(DecorationDao dao, Object decoration) {
    dao.insertDecoration((Decoration) decoration);
  }

  /**
   * Casting null succeeds, so a null key reaches findById unchanged.
   */
  public static Object findByKey(DecorationDao dao, Object key) {
    return dao.findById((String) key);
  }

  public static void update(DecorationDao dao, Object decoration) {
    dao.updateDecoration((Decoration) decoration);
  }
}
