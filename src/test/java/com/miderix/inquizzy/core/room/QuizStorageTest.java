/*
 * Tests the Room storage layer, and a QuizSession built on it, over an SQLCipher database. Before
 * each test the database test.db is opened, a Gameplay row is inserted, repositories are built on
 * the DAOs, and the shipped base package is loaded, verified and stored. The tests then read
 * through the repositories, drive sessions by submitting right or wrong answers, call
 * QuestionPicker repeatedly, and pass a CSV-built version 2 quiz to packages.remove. The last test
 * launches the whole app twice and compares the row counts of its own database.
 */
package com.miderix.inquizzy.core.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.miderix.inquizzy.TestApp;
import com.miderix.inquizzy.android.InQuizzyApplication;
import com.miderix.inquizzy.android.Keys;
import com.miderix.inquizzy.pkg.question.CsvQuestionReader;
import com.miderix.inquizzy.questions.QuestionPicker;
import com.miderix.inquizzy.quiz.Answer;
import com.miderix.inquizzy.quiz.BoundedLevelRule;
import com.miderix.inquizzy.quiz.Question;
import com.miderix.inquizzy.quiz.QuizSession;
import com.miderix.inquizzy.quiz.Quiz;
import com.miderix.inquizzy.quiz.packaging.PackageLoader;
import com.miderix.inquizzy.quiz.packaging.VerifiedQuiz;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.sqlcipher.database.SupportFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizStorageTest {
    private InQuizzyRoomDatabase db;
    private PackageRepository packages;
    private QuestionRepository questions;
    private ScoreRepository scores;

    @Before
    public void storeBasePackage() throws Exception {
        // The password is what Keys derives for "test". allowMainThreadQueries is needed because
        // the DAOs are called directly from the test thread, which Room otherwise refuses.
        db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), InQuizzyRoomDatabase.class, "test.db")
                .allowMainThreadQueries()
                .openHelperFactory(new SupportFactory(new Keys().getDatabasePassword("test")))
                .build();
        Gameplay gameplay = new Gameplay();
        gameplay.maxLevel = 1;
        db.settingsDao().insert(gameplay);
        packages = new PackageRepository(db.packageDao());
        questions = new QuestionRepository(db.questionDao());
        scores = new ScoreRepository(db.scoreDao());

        // Reads the shipped base package from the app's assets. Load and verify throw on a broken
        // package, so setup then fails before anything is stored.
        VerifiedQuiz base = new PackageLoader(new ByteArrayInputStream(
                com.miderix.inquizzy.quiz.packaging.PackageLoaderTest.basePackage())).load();
        base.verify();
        packages.store(base);
    }

    private QuizSession newSession() {
        // Every call builds new objects over the same database, so two sessions share state only
        // through what was stored. BoundedLevelRule gets questions.getMaxLevel(), which is 3 for
        // the base package.
        return new QuizSession(new GameSessionRepository(db.settingsDao()), questions, scores,
                new BoundedLevelRule(questions.getMaxLevel()), new QuestionPicker(scores));
    }

    private static Answer answer(QuizSession session, boolean correct) {
        // Returns the first answer with the wanted correctness, and fails when the current
        // question has none.
        for (Answer answer : session.getCurrentQuestion().getAnswers()) {
            if (answer.isCorrect() == correct) return answer;
        }
        throw new AssertionError();
    }

    @Test
    public void storedPackageServesQuestionsOnEveryLevel() {
        assertTrue(packages.isInstalled("base"));
        assertEquals(1, packages.getVersionOf("base"));
        assertEquals(3, questions.getMaxLevel());
        // For each of levels 1 to 3, at least five questions are unanswered and the first id
        // returned belongs to a question of that level, so getUnansweredIds filters by level.
        for (int level = 1; level <= 3; level++) {
            List<String> unanswered = scores.getUnansweredIds(level);
            assertTrue(unanswered.size() >= 5);
            assertEquals(level, questions.getQuestion(unanswered.get(0)).getLevel());
        }
    }

    @Test
    public void answersMoveStreakLevelAndScores() {
        QuizSession session = newSession();
        assertEquals(1, session.getQuestionLevel());

        String first = session.getCurrentQuestion().getText();
        session.submitAnswer(answer(session, true));
        assertEquals(1, session.getScore());
        // The id stored as correct must equal getText() of the question just answered, so here
        // both give the same string.
        assertEquals(List.of(first), scores.getCorrectIds(1));
        assertNotEquals(first, session.getCurrentQuestion().getText());

        session.submitAnswer(answer(session, true));
        // Trace: three right answers at level 1 raise both the level and the question level to 2
        // and bring the score back to 0.
        session.submitAnswer(answer(session, true));
        assertEquals(2, session.getLevel());
        assertEquals(2, session.getQuestionLevel());
        assertEquals(0, session.getScore());

        String missed = session.getCurrentQuestion().getText();
        // A wrong answer at level 2 records the id under level 2 and lowers the question level to
        // 1, while the level stays at 2.
        session.submitAnswer(answer(session, false));
        assertEquals(List.of(missed), scores.getIncorrectIds(2));
        assertEquals(1, session.getQuestionLevel());
        assertEquals(2, session.getLevel());

        // A new session over the same store carries on with the stored question and level.
        String current = session.getCurrentQuestion().getText();
        // The new session must read the current question back from the database, as a restarted
        // app would.
        assertEquals(current, newSession().getCurrentQuestion().getText());
    }

    @Test
    public void pickerNeverRepeatsTheQuestionJustShown() {
        QuestionPicker picker = new QuestionPicker(scores);
        String previous = null;
        for (int i = 0; i < 50; i++) {
            // The first call passes null as the previous key, so assertNotEquals also requires
            // that call to return a non-null key.
            String next = picker.buildKey(1, previous);
            assertNotEquals(previous, next);
            previous = next;
        }
    }

    @Test
    public void newerVersionReplacesTheStoredQuestions() throws Exception {
        // Two rows of seven fields each: id, text with the {_} placeholder, four answers and the
        // level, which is 1 in both rows.
        String csv = "n1,Idę do sklep{_}.,u,a,em,ie,1\nn2,Nie mam kot{_}.,a,u,em,y,1\n";
        CsvQuestionReader reader = new CsvQuestionReader(
                new ByteArrayInputStream(csv.getBytes(StandardCharsets.UTF_8)), "base");
        reader.read();
        // After this call version 2 is the one stored: only n1 and n2 remain on level 1, none on
        // level 2, and the max level falls from 3 to 1.
        packages.remove(new Quiz() {
            public String getName() { return "base"; }
            public List<Question> getQuestions() { return reader.getQuestions(); }
            public int getVersion() { return 2; }
        });

        assertEquals(2, packages.getVersionOf("base"));
        assertEquals(1, questions.getMaxLevel());
        assertTrue(questions.hasQuestion("n1"));
        assertEquals(Set.of("n1", "n2"), new HashSet<>(scores.getUnansweredIds(1)));
        assertTrue(scores.getUnansweredIds(2).isEmpty());
        // Only base was ever stored, so any other name reports not installed.
        assertFalse(packages.isInstalled("other"));
    }

    @Test
    public void startUpStoresTheBasePackageAndGameplayOnce() {
        InQuizzyApplication app = ApplicationProvider.getApplicationContext();
        String counts = null;
        // Two launches in one run: the first fixes the row counts and the second must match them,
        // which shows that start-up stores the package and the gameplay only once.
        for (int launch = 0; launch < 2; launch++) {
            TestApp.launch();
            InQuizzyRoomDatabase stored = app.getRoomDatabase();
            assertEquals(1, new PackageRepository(stored.packageDao()).getVersionOf("base"));
            Gameplay gameplay = stored.settingsDao().getSettings();
            assertEquals(0, gameplay.gameplayId);
            // The current question id in the stored settings row equals getText() of the question
            // shown by the app's gameplay.
            assertEquals(gameplay.currentQuestionId, app.getGameplay().getCurrentQuestion().getText());
            StringBuilder rows = new StringBuilder();
            for (String table : new String[] {"packages", "questions", "questionScores", "gameplays"}) {
                // The table names come from the fixed array above. COUNT(*) always yields exactly
                // one row, so moveToFirst lands on it, and try-with-resources closes each cursor.
                try (Cursor cursor = stored.query("SELECT COUNT(*) FROM " + table, null)) {
                    cursor.moveToFirst();
                    rows.append(table).append('=').append(cursor.getInt(0)).append(' ');
                }
            }
            if (counts == null) counts = rows.toString();
            assertEquals(counts, rows.toString());
        }
    }
}
