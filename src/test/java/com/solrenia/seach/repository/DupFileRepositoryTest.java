/*
 * Writes seeded random bytes as photo files into a temporary folder that Robolectric serves as
 * external storage, then runs the repository's suspend scan from Java and collects the returned
 * flow of groups into a list. The test checks that two identical files form one group while a
 * third, changed in a single middle byte, is left out, and that a second scan on the same
 * repository gives the same result.
 */
package com.solrenia.seach.repository;

import static org.junit.Assert.assertEquals;

import com.solrenia.seach.model.duplicate.DuplicateBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

@RunWith(RobolectricTestRunner.class)
public class DupFileRepositoryTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /**
     * Each call writes or overwrites one file directly under the temporary root.
     */
    private void photo(String name, byte[] bytes) throws Exception {
        Files.write(new File(storage.getRoot(), name).toPath(), bytes);
    }

    @SuppressWarnings("unchecked")
    private static List<List<DuplicateBean>> scan(DupFileRepository repository) throws InterruptedException {
        // runBlocking bridges the Kotlin suspend call into Java: the lambda receives the scope and
        // continuation, and FlowKt.toList appends every emitted group to the new ArrayList.
        return (List<List<DuplicateBean>>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
            Flow<List<DuplicateBean>> groups = (Flow<List<DuplicateBean>>) repository.scanDupFile((Continuation) continuation);
            return FlowKt.toList(groups, new ArrayList<>(), (Continuation) continuation);
        });
    }

    @Test
    public void onlyFilesAlikeInTheMiddleAndTailBlocksGroupAndARescanFindsTheSame() throws Exception {
        // This must be set before any scan so the repository walks the temporary folder.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        byte[] same = new byte[8000];
        // The fixed seed makes the bytes the same on every run.
        new Random(7).nextBytes(same);
        photo("a1.jpg", same);
        photo("a2.jpg", same);
        // The middle block is read at length / 2 - 256 (an ASCII byte, as blocks compare as text).
        byte[] otherMiddle = same.clone();
        // For 8000 bytes the middle offset is 3744, so index 3800 lies 56 bytes past it and far
        // from the tail. Choosing 'x' or 'y' makes sure the byte differs from the original.
        otherMiddle[3800] = (byte) (same[3800] == 'x' ? 'y' : 'x');
        photo("b.jpg", otherMiddle);

        DupFileRepository repository = new DupFileRepository(RuntimeEnvironment.getApplication());
        // Reusing one repository checks that a second scan neither drops nor adds groups.
        for (int scan = 0; scan < 2; scan++) {
            List<List<DuplicateBean>> groups = scan(repository);
            assertEquals(1, groups.size());
            // a header, then a1 and a2
            assertEquals(3, groups.get(0).size());
        }
    }
}
