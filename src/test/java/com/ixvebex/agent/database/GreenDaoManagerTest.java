/*
 * Checks the video upload records kept through GreenDaoManager's DAO under Robolectric. One record
 * per user is inserted, and the query by user id must return only that user's row with its fields
 * intact. Deleting the row must leave none. insertOrReplace must assign an id to a new record,
 * which the later delete relies on.
 */
package com.ixvebex.agent.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixvebex.agent.bean.VideoUploadInfo;
import com.ixvebex.agent.greendao.VideoUploadInfoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GreenDaoManagerTest {

    @Test
    public void uploadRecordsAreStoredAndFoundByUser() {
        VideoUploadInfoDao dao = GreenDaoManager.getInstance()
                .getDaoSession(RuntimeEnvironment.getApplication()).getVideoUploadInfoDao();
        VideoUploadInfo mine = new VideoUploadInfo();
        mine.setUserId(7);
        mine.setHouseId(31);
        mine.setFailed(true);
        dao.insertOrReplace(mine);
        assertNotNull(mine.getId());
        VideoUploadInfo other = new VideoUploadInfo();
        other.setUserId(8);
        dao.insertOrReplace(other);

        // The second record, for user 8, must not appear in the query for user 7.
        List<VideoUploadInfo> list = dao.queryBuilder().where(VideoUploadInfoDao.Properties.UserId.eq(7)).list();
        assertEquals(1, list.size());
        assertEquals(31, list.get(0).getHouseId());
        assertTrue(list.get(0).getIsFailed());

        dao.delete(mine);
        // After the delete the same query finds nothing, so the row was removed by its id.
        assertEquals(0, dao.queryBuilder().where(VideoUploadInfoDao.Properties.UserId.eq(7)).list().size());
    }
}
