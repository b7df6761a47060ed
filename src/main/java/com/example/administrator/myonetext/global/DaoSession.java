/*
 * Session over the database that owns one SearchRecordDao, built from a copy of the DaoMaster's
 * config with its own identity scope. Entities loaded through the session are cached in that scope
 * until clear is called.
 */
package com.example.administrator.myonetext.global;

import com.example.administrator.myonetext.home.search.SearchRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchRecordDaoConfig;

    private final SearchRecordDao searchRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope does not mix with other sessions.
        // get assumes the DaoMaster registered SearchRecordDao.
        searchRecordDaoConfig = daoConfigMap.get(SearchRecordDao.class).clone();
        searchRecordDaoConfig.initIdentityScope(type);

        searchRecordDao = new SearchRecordDao(searchRecordDaoConfig, this);

        // Links the entity class to its DAO, so the session's generic methods for SearchRecord
        // reach this DAO.
        registerDao(SearchRecord.class, searchRecordDao);
    }

    public void clear() {
        // Drops the cached SearchRecord objects; later loads build new objects from the database.
        searchRecordDaoConfig.clearIdentityScope();
    }

    public SearchRecordDao getSearchRecordDao() {
        return searchRecordDao;
    }

}
