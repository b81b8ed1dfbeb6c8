/*
 * Works through the round's set-up and its four block lists, checking each action against the
 * party table's language 5 rows through Flow's select and count. Selections are capped at eight: a
 * ninth is refused with the note, while the random and clean actions replace or clear the
 * selection and keep State.SelectCount in step. Trial mode blocks adding and deleting. The level
 * dialog adds a typed title, the delete dialog removes one, and the round list tops the selection
 * up to eight.
 */
package aame.mobi.fingerfightlite;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SetUpTest extends Flow {
	/**
	 * Message that the trial build shows for adding and deleting.
	 */
	private static final String TRIAL = "Buy the full version to use.";
	/**
	 * List screen for each block, indexed by the id of the set-up button that opens it.
	 */
	private final Class<?>[] lists = {FamilyView.class, NightClubView.class, PartyView.class, QueueView.class};

	private PunishmentView setUp() throws Exception {
		MainView menu = launch();
		menu.findViewById(0).performClick();
		return next(menu);
	}

	/** Opens the list of a block from the round's set-up. */
	private Activity list(PunishmentView setUp, int block) throws Exception {
		setUp.findViewById(block).performClick();
		return next(setUp);
	}

	private List<String> rows(Activity list) {
		List<String> rows = new ArrayList<String>();
		for (Button row : views(list, Button.class))
			if (row.getId() >= 3 && row.getId() < 10000) rows.add(row.getText().toString());
		return rows;
	}

	@Test
	public void theSetUpCountsShowsTheNoteAndFinishes() throws Exception {
		PunishmentView setUp = setUp();
		TextView[] number = field(setUp, "Number");
		String[] shown = new String[8];
		for (int i = 0; i < 8; i++) shown[i] = number[i].getText().toString();
		// The seeded state gives 4, 4, 0, 0 for the first four numbers and 4 for each of the last
		// four, as each block holds four titles.
		assertEquals("[4, 4, 0, 0, 4, 4, 4, 4]", java.util.Arrays.toString(shown));
		showing(setUp, text(R.string.American_PClassTitle3));
		setUp.findViewById(PunishmentView.ButtonId.DescriptionButton).performClick();
		// The description button shows the note as an alert.
		assertEquals(text(R.string.American_PNote), message(dialog()));
		setUp.findViewById(PunishmentView.ButtonId.FinishButton).performClick();
		assertEquals(AllStrickyView.class, next(setUp).getClass());
	}

	@Test
	public void randomAllReplacesTheSelectionAndKeepsTheCap() throws Exception {
		PunishmentView setUp = setUp();
		Activity family = list(setUp, 0);
		family.findViewById(3).performClick();
		// Unselecting the family list's first title, row id 3, drops the count from 8 to 7.
		assertEquals(7, State.SelectCount);
		family.findViewById(1).performClick();
		setUp = next(family);
		setUp.findViewById(PunishmentView.ButtonId.RandomAllButton).performClick();
		assertEquals(text(R.string.American_All), message(dialog()));
		// YES on random-all leaves exactly eight language 5 titles selected and puts SelectCount
		// back to 8.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(8, count("language=? and selects=?", 5, 1));
		assertEquals(8, State.SelectCount);
		// Eight titles are left unselected: a list that holds one, and its row.
		Cursor free = select("block", "language=? and selects=? order by block limit 1", 5, 0);
		free.moveToFirst();
		// Opens the lowest-numbered block that still holds an unselected title.
		Activity list = list(setUp, free.getInt(0));
		free.close();
		TextBut[] titles = field(list, "textimage");
		int unselected = 0;
		while (titles[unselected].Selected) unselected++;
		list.findViewById(3 + unselected).performClick();
		assertEquals(text(R.string.American_PNote), message(dialog()));
		// Selecting it would make a ninth, so the note is shown and the table still has eight
		// selected.
		assertEquals(8, count("language=? and selects=?", 5, 1));
		list.findViewById(1).performClick();
		next(list).findViewById(PunishmentView.ButtonId.FinishButton).performClick();
	}

	@Test
	public void eachListShowsItsBlockAndATapSelectsOrUnselects() throws Exception {
		MainView menu = launch();
		db.open();
		// Unselects all 208 titles so each block's tap starts from nothing selected.
		for (int id = 1; id <= 208; id++) db.updateSelectsTitle(id, 0);
		menu.findViewById(0).performClick();
		PunishmentView setUp = next(menu);
		for (int block = 0; block < 4; block++) {
			Activity list = list(setUp, block);
			assertEquals(lists[block], list.getClass());
			List<String> rows = rows(list);
			assertEquals(4, rows.size());
			// Rows read "n. title"; the block's first title is the string resource block times 4
			// after American_Pun01.
			assertEquals("1. " + text(R.string.American_Pun01 + block * 4), rows.get(0));
			list.findViewById(3).performClick();
			// One tap selects exactly that row in its block, and a second tap leaves nothing
			// selected anywhere.
			assertEquals(1, count("language=? and block=? and selects=?", 5, block, 1));
			list.findViewById(3).performClick();
			assertEquals(0, count("selects=?", 1));
			list.findViewById(1).performClick();
			setUp = next(list);
		}
	}

	@Test
	public void aNinthSelectionIsRefused() throws Exception {
		Activity party = list(setUp(), 2);
		// The party block starts unselected while eight others are selected, so a tap is refused
		// and nothing changes.
		party.findViewById(3).performClick();
		assertEquals(text(R.string.American_PNote), message(dialog()));
		assertEquals(0, count("block=? and selects=?", 2, 1));
		assertEquals(8, State.SelectCount);
	}

	@Test
	public void randomPicksInsideTheBlockAndCleanUnselectsIt() throws Exception {
		Activity family = list(setUp(), 0);
		family.findViewById(3).performClick();
		// After one title is unselected, random (id 0) leaves the four titles of block 0 as the
		// whole selection, so SelectCount becomes 4.
		family.findViewById(0).performClick();
		assertEquals(4, count("language=? and block=? and selects=?", 5, 0, 1));
		assertEquals(4, count("language=? and selects=?", 5, 1));
		assertEquals(4, State.SelectCount);
		family = next(family);
		// Clean (id 2) asks first: NO keeps the block, YES unselects every title and zeroes
		// SelectCount.
		family.findViewById(2).performClick();
		assertEquals(text(R.string.American_Clean), message(dialog()));
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(4, count("language=? and block=? and selects=?", 5, 0, 1));
		family.findViewById(2).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("language=? and selects=?", 5, 1));
		assertEquals(0, State.SelectCount);
	}

	@Test
	public void theRoundButtonScrollsALongTitle() throws Exception {
		PunishmentView setUp = setUp();
		db.open();
		// Added to block 3 as its fifth row, row id 7; its round button is 20004.
		db.insertTitle("Stand on one leg and tell the story of your first day at school without laughing once", 5, 3, 0, 1);
		Activity queue = list(setUp, 3);
		Button row = (Button) queue.findViewById(7);
		assertEquals(TextUtils.TruncateAt.END, row.getEllipsize());
		queue.findViewById(20004).performClick();
		// The round button switches the row from an ellipsis at the end to a marquee and selects
		// the row so the marquee runs.
		assertEquals(TextUtils.TruncateAt.MARQUEE, row.getEllipsize());
		assertTrue(row.isSelected());
	}

	@Test
	public void trialModeAnswersAddAndDelete() throws Exception {
		Activity night = list(setUp(), 1);
		night.findViewById(10007).performClick();
		// Both the input (10007) and the add button (10000) answer with the trial message, and the
		// input cannot take focus.
		assertEquals(TRIAL, message(dialog()));
		night.findViewById(10000).performClick();
		assertEquals(TRIAL, message(dialog()));
		assertFalse(night.findViewById(10007).isFocusable());
		assertTrue(State.trialMode);
	}

	@Test
	public void theLevelDialogAddsTheTypedTitle() throws Exception {
		Activity family = list(setUp(), 0);
		EditText input = (EditText) family.findViewById(10007);
		input.setText("   ");
		// A title that is blank once trimmed opens no dialog.
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertNull(dialog());
		input.setText(" Sing the anthem ");
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// The level dialog's button 10003 shows ItemGrade3; button 10002 adds the trimmed text to
		// block 0 unselected at level 1.
		assertEquals(text(R.string.American_ItemGrade3), ((Button) dialog().findViewById(10003)).getText().toString());
		dialog().findViewById(10002).performClick();
		assertEquals(1, count("punishment=? and language=? and block=? and selects=? and level=?", "Sing the anthem", 5, 0, 0, 1));
		// The reopened list shows the new title as its fifth row.
		assertTrue(rows(next(family)).contains("5. Sing the anthem"));
	}

	@Test
	public void theDeleteDialogRemovesARow() throws Exception {
		PartyView party = (PartyView) list(setUp(), 2);
		// In delete mode a tap on row 4, the block's second title, opens a dialog: 10005 keeps the
		// row and 10004 deletes it, leaving three.
		party.DelClick = true;
		party.findViewById(4).performClick();
		dialog().findViewById(10005).performClick();
		assertEquals(4, count("block=? and language=?", 2, 5));
		party.findViewById(4).performClick();
		dialog().findViewById(10004).performClick();
		assertEquals(3, count("block=? and language=?", 2, 5));
		assertEquals(3, rows(next(party)).size());
	}

	@Test
	public void theRoundListKeepsTheSelectionAndTopsItUp() throws Exception {
		PunishmentView setUp = setUp();
		setUp.findViewById(0).performClick();
		Activity family = next(setUp);
		family.findViewById(2).performClick();
		// Cleans block 0 with YES before going back and finishing the set-up.
		answer(DialogInterface.BUTTON_POSITIVE);
		family = next(family);
		family.findViewById(1).performClick();
		setUp = next(family);
		setUp.findViewById(PunishmentView.ButtonId.FinishButton).performClick();
		AllStrickyView round = next(setUp);
		// The round list tops the selection back up to eight, and block 1 keeps its four, so the
		// other four come from other blocks.
		assertEquals(8, count("language=? and selects=?", 5, 1));
		assertEquals(4, count("language=? and block=? and selects=?", 5, 1, 1));
		for (int i = 0; i < 8; i++) {
			// State.Select holds the eight chosen ids, shown as numbered rows.
			String title = showing(round, (i + 1) + ". " + title(State.Select[i])).getText().toString();
			assertTrue(title.length() > 3);
		}
		showing(round, "Back");
		List<Button> buttons = views(round, Button.class);
		// The second button goes back to the set-up and the first opens the players' screen.
		buttons.get(1).performClick();
		assertEquals(PunishmentView.class, next(round).getClass());
		buttons.get(0).performClick();
		assertEquals(ActorSelView.class, next(round).getClass());
	}

	private String title(int id) {
		db.open();
		// Column 1 of the row that getID returns holds the title text.
		android.database.Cursor row = db.getID(id);
		String title = row.getString(1);
		row.close();
		return title;
	}
}
