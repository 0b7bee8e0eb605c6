package com.renvozo.mtarruleparsesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** The AR rule plist of a material is read into one RuleConfig per rule (AR materials). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RuleParserTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String writeRules(String body) throws IOException {
        File file = new File(folder.getRoot(), "rule.plist");
        try (FileWriter w = new FileWriter(file)) {
            w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\"><array>" + body
                    + "</array></plist>");
        }
        return file.getPath();
    }

    @Test
    public void parsesEachRuleWithPathsRatiosAndFlags() throws IOException {
        String path = writeRules("<dict><key>AR</key><string>ar1</string><key>Filter</key><string>f1</string>"
                + "<key>VaildRatio</key><string>13</string><key>MultiFace</key><true/>"
                + "<key>IgnoreFace</key><integer>2</integer><key>FilterAlpha</key><integer>70</integer>"
                + "<key>MessageType</key><string>FACEQ</string></dict>"
                + "<dict><key>AR</key><string>ar2</string></dict>");
        String dir = folder.getRoot().getPath() + "/";

        RuleConfig[] rules = RuleParser.parse(path, null, null);

        assertEquals(2, rules.length);
        assertEquals(dir + "ar1/configuration.plist", rules[0].arPath);
        assertEquals(dir + "f1/filterConfig.plist", rules[0].filterPath);
        assertEquals(0x1 | 0x4, rules[0].validRatio);
        assertTrue(rules[0].multiFace);
        assertEquals(2, rules[0].ignoreFace);
        assertEquals(70, rules[0].filterAlpha);
        assertEquals("FACEQ", rules[0].messageType);
        // Keys that are absent are marked -1, not 0.
        assertEquals(-1, rules[1].filterAlpha);
        assertEquals(-1, rules[1].changeCamera);
        assertNull(rules[1].filterPath);
        assertFalse(rules[1].multiFace);
    }

    @Test
    public void adjusterReplacesEachRule() throws IOException {
        String path = writeRules("<dict><key>AR</key><string>a</string></dict>");

        RuleConfig[] rules = RuleParser.parse(path, null, (rule, dict, index) -> {
            rule.arType = 100 + index;
            return rule;
        });

        assertEquals(100, rules[0].arType);
    }

    @Test
    public void missingFileGivesNull() {
        assertNull(RuleParser.parse(new File(folder.getRoot(), "none.plist").getPath(), null, null));
    }
}
