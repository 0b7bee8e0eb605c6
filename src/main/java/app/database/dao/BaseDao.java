package app.database.dao;

import androidx.room.Dao;

import java.util.List;

@Dao
public interface BaseDao<T, K> {

    /**
     * K is the id type, both listed here and accepted by queryById (which is findById).
     */
    List<K> queryIds();

    void insert(T t) ;

    void insertAll(Iterable<T> t);

    /**
     * 根据id获取数据
     * @param id
     * @return
     */
    default T queryById(K id) {
        return findById(id);
    }

    T findById(K id);

    void update(T t);

    void updateAll(Iterable<T> t);

    void deleteAll(Iterable<T> ts);

    void delete(T t);


}
