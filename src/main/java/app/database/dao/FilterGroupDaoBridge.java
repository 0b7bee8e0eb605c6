/*
 * Each static method casts its Object argument to the type it expects and passes it to one method
 * of the given FilterGroupDao. An argument of another type throws ClassCastException before the
 * DAO is called.
 */
package app.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.FilterGroup;

// Static bridges that forward untyped base DAO calls to the typed FilterGroupDao methods.
public final class FilterGroupDaoBridge {

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	public static void insert(FilterGroupDao dao, Object obj){
		FilterGroup data = (FilterGroup) obj;
		dao.upsertGroup(data);
	}

	@Query("select * from FILTER_GROUP_INFO where GroupId=:key")
	public static Object findByGroupId(FilterGroupDao dao, Object obj){
		// The cast needs an Integer exactly, so a Long key throws even when its value fits.
		Integer id = (Integer) obj;
		return dao.getGroupById(id);
	}

	@Update
	public static void update(FilterGroupDao dao, Object obj){
		FilterGroup g = (FilterGroup) obj;
		dao.saveGroup(g);
	}

	@Delete
	public static void delete(FilterGroupDao dao, Object obj){
		FilterGroup data = (FilterGroup) obj;
		dao.deleteGroup(data);
	}

}
