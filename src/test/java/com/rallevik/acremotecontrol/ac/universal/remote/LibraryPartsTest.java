/*
 * Checks two library parts against the app's runtime: the heartbeat controller's header and the
 * WorkTag DAO over the app's Room database. The header is URL-safe base64 of gzip-compressed JSON,
 * and the header helper undoes both layers so the tests can read the JSON fields directly.
 */
package com.rallevik.acremotecontrol.ac.universal.remote;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import androidx.room.Room;

import com.rallevik.acremotecontrol.ac.universal.remote.model.db.DBSaveAc;

import app.heartbeat.HeartBeatController;
import app.heartbeat.HeartBeatProvider;
import app.work.data.WorkTagDaoImpl;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private JSONObject header(HeartBeatController controller) throws Exception {
        String header = controller.getHeartBeatHeader().getResult();
        // Decoding runs the encoding backwards: base64 with the URL-safe alphabet and no wrapping
        // or padding, then gunzip, then UTF-8 text to JSON.
        byte[] gzip = Base64.decode(header, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return new JSONObject(new String(new GZIPInputStream(new ByteArrayInputStream(gzip)).readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void heartbeatsOfOneDayGiveOneDateInTheHeaderThenTheStoreIsEmpty() throws Exception {
        Set<HeartBeatProvider> providers = Collections.singleton(new HeartBeatProvider() { });
        // Runnable::run as the executor runs each persist and header task on the calling thread,
        // so results are ready without any waiting.
        HeartBeatController controller = new HeartBeatController(app, "test", providers, () -> () -> "app/1.0", Runnable::run);
        controller.persistHeartBeats();
        // A second save on the same day must not add a second date.
        controller.persistHeartBeats();

        JSONObject first = header(controller);
        assertEquals("2", first.getString("version"));
        JSONArray beats = first.getJSONArray("heartbeats");
        assertEquals(1, beats.length());
        assertEquals("app/1.0", beats.getJSONObject(0).getString("agent"));
        // Dates are UTC calendar days, so the only expected entry is today's UTC date.
        assertEquals(new JSONArray(Arrays.asList(LocalDate.now(ZoneOffset.UTC).toString())).toString(),
                beats.getJSONObject(0).getJSONArray("dates").toString());
        // Reading the header removes the heartbeats it sent, so a second read finds none.
        assertEquals(0, header(controller).getJSONArray("heartbeats").length());
    }

    @Test
    public void tagsAddedTwiceAreReadBackOnce() {
        DBSaveAc db = Room.inMemoryDatabaseBuilder(app, DBSaveAc.class).allowMainThreadQueries().build();
        // The composite primary key makes each (tag, work_spec_id) pair unique, which is what
        // keeps the repeated addTags call below from adding duplicate rows.
        db.getOpenHelper().getWritableDatabase().execSQL("CREATE TABLE WorkTag (tag TEXT NOT NULL, work_spec_id TEXT NOT NULL,"
                + " PRIMARY KEY(tag, work_spec_id))");
        WorkTagDaoImpl tags = new WorkTagDaoImpl(db);
        Set<String> added = new LinkedHashSet<>(Arrays.asList("sync", "upload"));
        tags.addTags("spec-1", added);
        tags.addTags("spec-1", added);
        tags.addTags("spec-2", Collections.singleton("other"));

        // Five tags are added in all, but spec-1 reads back only its two distinct tags, and
        // spec-2's tag is not mixed in.
        assertEquals(2, tags.getTagsByWorkSpecId("spec-1").size());
        assertEquals(added, new HashSet<String>(tags.getTagsByWorkSpecId("spec-1")));
        db.close();
    }
}
