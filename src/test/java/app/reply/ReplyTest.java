package app.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;

import org.junit.Test;

/**
 * The reply message goes out as bytes and comes back with every field, nested messages included.
 */
public class ReplyTest {

    @Test
    public void replyRoundTripsThroughItsBytes() throws Exception {
        Reply sent = Reply.newBuilder()
                .setConfig(ModuleName.newBuilder().setName("makeup"))
                .setMeta(Meta.getDefaultInstance())
                .setTitle("https://example.invalid/m.zip")
                .setLink("busy")
                .addModules(ModuleDetails.newBuilder().setName("a").setTitle("A").setEnabled(true))
                .addModules(ModuleDetails.newBuilder().setName("b"))
                .setLabel("ja")
                .setCount(300L)
                .setDetails(Any.newBuilder().setTypeUrl("type/x").setValue(ByteString.copyFromUtf8("v")))
                .setExtra(Timestamp.newBuilder().setSeconds(1557244800L).setNanos(5))
                .build();

        Reply got = Reply.parseFrom(sent.toByteArray());

        assertEquals("makeup", got.getModuleName().getName());
        assertTrue(got.hasModuleName());
        assertTrue(got.hasProgress());
        assertFalse(got.hasExtras());
        assertFalse(got.hasStatusInfo());
        assertEquals("https://example.invalid/m.zip", got.getUrl());
        assertEquals("busy", got.getErrorMessage());
        assertEquals(2, got.getModulesCount());
        assertEquals("A", got.getModules(0).getTitle());
        assertTrue(got.getModules(0).isEnabled());
        assertEquals("b", got.getModules(1).getName());
        assertEquals("ja", got.getLocale());
        assertEquals(300L, got.getId());
        assertEquals("type/x", got.getDetails().getTypeUrl());
        assertEquals("v", got.getDetails().getValue().toStringUtf8());
        assertEquals(1557244800L, got.getTimestamps().getSeconds());
        assertEquals(5, got.getTimestamps().getNanos());
        assertEquals(sent, got);
    }
}
