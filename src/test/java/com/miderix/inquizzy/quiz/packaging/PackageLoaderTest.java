/*
 * Tests that PackageLoader accepts the shipped package and refuses damaged or forged ones, and
 * that Keys derives the database password from an id. pkg builds a package in the layout the tests
 * assume for the shipped one: 64 leading bytes, then a jar. The jar's manifest names the format,
 * id, version and initialization vector, and its single entry holds CSV rows encrypted with
 * AES/CBC/PKCS5Padding under the base package key. Every package goes through load and then
 * verify, and any refusal must surface as InvalidPackageException.
 */
package com.miderix.inquizzy.quiz.packaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.test.core.app.ApplicationProvider;

import com.miderix.inquizzy.android.Keys;
import com.miderix.inquizzy.quiz.Question;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageLoaderTest {
    /**
     * The vector here, hex 00 to 0f, is the same one pkg encrypts with, so each broken variant
     * below differs from a sound package in a single point.
     */
    static final String MANIFEST = "Package-Format: 01-base\nPackage-Id: extra\nVersion: 2\n"
            + "Initialization-Vector: 000102030405060708090a0b0c0d0e0f\n";

    /** The shipped base package, as BasePackageLoader opens it. */
    public static byte[] basePackage() throws Exception {
        // Read from the app's assets under Robolectric, giving the same bytes on every call.
        try (InputStream in = ApplicationProvider.getApplicationContext().getAssets().open("base-pkg/base.pkg")) {
            return in.readAllBytes();
        }
    }

    /** An unsigned package in the shipped format, encrypted with the base package key. */
    static byte[] pkg(String manifest, String entry, String csv) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 64 ASCII letters fill the place of the shipped package's leading block, so the jar
        // starts at offset 64 as it does in the shipped file.
        out.write("A".repeat(64).getBytes(StandardCharsets.US_ASCII));
        // Manifest-Version is put in front so that callers pass only the package attributes, each
        // ending in a newline.
        Manifest m = new Manifest(new ByteArrayInputStream(("Manifest-Version: 1.0\n" + manifest).getBytes(StandardCharsets.UTF_8)));
        try (JarOutputStream jar = new JarOutputStream(out, m)) {
            jar.putNextEntry(new JarEntry(entry));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] iv = new byte[16];
            // Bytes 0 to 15, the same as hex 000102…0f in MANIFEST. The manifest's value is never
            // read here, so editing it changes only the manifest.
            for (int i = 0; i < 16; i++) iv[i] = (byte) i;
            // The base package key serves directly as the AES key bytes.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new Keys().getBasePackagePassword(), "AES"), new IvParameterSpec(iv));
            jar.write(cipher.doFinal(csv.getBytes(StandardCharsets.UTF_8)));
        }
        return out.toByteArray();
    }

    static VerifiedQuiz loadAndVerify(byte[] bytes) throws Exception {
        VerifiedQuiz quiz = new PackageLoader(new ByteArrayInputStream(bytes)).load();
        quiz.verify();
        return quiz;
    }

    @Test
    public void shippedPackageVerifiesAndHoldsQuestionsOnThreeLevels() throws Exception {
        VerifiedQuiz quiz = loadAndVerify(basePackage());

        assertEquals("base", quiz.getName());
        assertEquals(1, quiz.getVersion());
        // Indexed by level, so slots 1 to 3 hold the counts and slot 0 stays unused.
        int[] perLevel = new int[4];
        for (Question question : quiz.getQuestions()) {
            assertTrue(question.getExplanation().contains("{_}"));
            assertEquals(4, question.getAnswers().size());
            assertEquals(1, question.getAnswers().stream().filter(a -> a.isCorrect()).count());
            perLevel[question.getLevel()]++;
        }
        assertTrue(Arrays.toString(perLevel), perLevel[1] >= 5 && perLevel[2] >= 5 && perLevel[3] >= 5);
    }

    @Test
    public void refusesBrokenPackages() throws Exception {
        byte[] changed = basePackage();
        // The modification time of the jar's first entry: only the signature notices it.
        changed[64 + 10] ^= 1;
        String csv = "q1,Jem chleb{_}.,a,em,u,y,1\n";
        // Each entry breaks one thing: the tampered shipped file; that file cut to 40 bytes,
        // inside the leading block; another format; a version that is not a number; a vector with
        // non-hex characters; no vector; an entry named other than content; a row with only three
        // answers; a level that is not a number; and last, a sound but unsigned package built with
        // the right key.
        byte[][] broken = {
                changed,
                Arrays.copyOf(changed, 40),
                pkg(MANIFEST.replace("01-base", "02-next"), "content", csv),
                pkg(MANIFEST.replace("Version: 2", "Version: two"), "content", csv),
                pkg(MANIFEST.replace("000102", "zz0102"), "content", csv),
                pkg(MANIFEST.replaceAll("Initialization-Vector.*\n", ""), "content", csv),
                pkg(MANIFEST, "questions.csv", csv),
                pkg(MANIFEST, "content", "q1,Jem chleb{_}.,a,em,u,1\n"),
                pkg(MANIFEST, "content", "q1,Jem chleb{_}.,a,em,u,y,first\n"),
                pkg(MANIFEST, "content", csv),
        };
        for (int i = 0; i < broken.length; i++) {
            // Any other exception escapes and fails the test, and an accepted package fails it
            // with that package's index.
            try {
                loadAndVerify(broken[i]);
                fail("package " + i + " was accepted");
            } catch (InvalidPackageException expected) {
            }
        }
    }

    @Test
    public void databasePasswordFollowsTheInstallationId() {
        Keys keys = new Keys();
        assertTrue(Arrays.equals(keys.getDatabasePassword("id-1"), keys.getDatabasePassword("id-1")));
        // Arrays.toString compares the contents, whereas assertNotEquals on the arrays themselves
        // would compare only their references.
        assertNotEquals(Arrays.toString(keys.getDatabasePassword("id-1")), Arrays.toString(keys.getDatabasePassword("id-2")));
    }
}
