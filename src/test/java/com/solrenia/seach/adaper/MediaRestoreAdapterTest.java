/*
 * Checks MediaRestoreAdapter's selection over two entities. Toggles do nothing outside selection
 * mode or out of range, the listener reports true only when both are selected, toggleAll flips
 * between none and all, and leaving selection mode empties the selection.
 */
package com.solrenia.seach.adaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tellalor.restore.room.entity.ProtectFileEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MediaRestoreAdapterTest {

    @Test
    public void selectionStaysInsideTheListAndReportsWhenAllAreSelected() {
        MediaRestoreAdapter adapter = new MediaRestoreAdapter();
        adapter.setList(new ArrayList<>(Arrays.asList(new ProtectFileEntity(), new ProtectFileEntity())));
        // A one-element array lets the lambda store the last value reported.
        Boolean[] allSelected = new Boolean[1];
        adapter.selectedStateListener = all -> allSelected[0] = all;

        // Selection mode is still off, so this toggle must not select anything.
        adapter.toggleItem(0);
        assertTrue(adapter.getSelectedEntities().isEmpty());

        adapter.setSelectionMode(true);
        // Index 2 is past the end of the two-item list and must be ignored.
        adapter.toggleItem(2);
        assertTrue(adapter.getSelectedEntities().isEmpty());
        adapter.toggleItem(0);
        assertFalse(allSelected[0]);
        adapter.toggleItem(1);
        assertTrue(allSelected[0]);

        // With both selected, toggleAll clears them and reports false.
        adapter.toggleAll();
        assertFalse(allSelected[0]);
        assertEquals(0, adapter.getSelectedEntities().size());
        adapter.toggleAll();
        assertEquals(2, adapter.getSelectedEntities().size());
        adapter.setSelectionMode(false);
        assertEquals(0, adapter.getSelectedEntities().size());
    }
}
