/*
 * Drives MainActivity under Robolectric the way a player would, by typing into fields, clicking
 * buttons and toolbar menu items and pressing dialog buttons, then checks the letter, word list,
 * round spinner, dialogs, toasts and started intents that result. Each test begins from a fresh
 * activity started through Start.launch, which leaves the topic dialog open, so most tests first
 * answer it with chooseTopic. Each helper that clicks something ends by idling the main looper, so
 * posted work and newly shown dialogs exist before the next assertion. dialog() reads the most
 * recently shown dialog, so which dialog a press reaches depends on the order of the steps before
 * it.
 */
package com.solnono.thealphabetgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Robolectric supplies the Android framework on the JVM, so views, dialogs, toasts and started
 * intents can be inspected without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * Replaced before every test by launch; demoTopicsFillTheRoundToZ also calls launch itself to
   * get a fresh activity for each demo.
   */
  MainActivity activity;

  @Before
  public void launch() throws Exception {
    // Start.launch starts the manifest's launcher activity and idles the looper, so the returned
    // activity already shows its topic dialog; the cast fails if that activity is not
    // MainActivity.
    activity = (MainActivity) Start.launch();
  }

  static void idle() {
    // Runs the tasks queued on the main looper, so work posted by a click, such as showing the
    // next dialog, has happened before the test looks.
    shadowOf(Looper.getMainLooper()).idle();
  }

  static AlertDialog dialog() {
    // The latest dialog stays returned after it is dismissed, which
    // undoWithNothingToUndoChangesNothing relies on to prove that no new dialog opened.
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  static String message(Dialog dialog) {
    return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
  }

  static String title() {
    return ((TextView) dialog().findViewById(R.id.alertTitle)).getText().toString();
  }

  static void press(int button) {
    dialog().getButton(button).performClick();
    idle();
  }

  // Answers the open topic dialog, then confirms the topic with Yes
  void chooseTopic(String topic) {
    ((EditText) dialog().findViewById(R.id.topic_text)).setText(topic);
    // The first press submits the typed topic and opens its confirmation, for example "Use Food as
    // the topic?"; the second press confirms it.
    press(DialogInterface.BUTTON_POSITIVE);
    press(DialogInterface.BUTTON_POSITIVE);
  }

  <T extends View> T view(int id) {
    // The generic return lets callers assign to Spinner, EditText or ListView without a cast; a
    // mismatched target type fails with ClassCastException at the assignment.
    return activity.findViewById(id);
  }

  String text(int id) {
    return ((TextView) view(id)).getText().toString();
  }

  void click(int id) {
    view(id).performClick();
    idle();
  }

  // The view whose text or description is the given one, as a person finds it on the screen
  void clickLabelled(String label) {
    ArrayList<View> found = new ArrayList<>();
    // Searching the whole window by text or content description also finds views that show only an
    // icon, such as toolbar actions.
    activity.getWindow().getDecorView().findViewsWithText(found, label,
      View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    // With no match get(0) throws IndexOutOfBoundsException, and with several matches only the
    // first found in view-tree order is clicked.
    found.get(0).performClick();
    idle();
  }

  void menu(int id) {
    Toolbar toolbar = view(R.id.toolbar);
    // Fires the item by id as if it were selected, so it reaches the activity's menu handling
    // without opening the overflow.
    toolbar.getMenu().performIdentifierAction(id, 0);
    idle();
  }

  void enter(String word) {
    ((EditText) view(R.id.wordInput_text)).setText(word);
    // A word not starting with the current letter opens an error dialog instead of advancing the
    // letter.
    click(R.id.enter_btn);
  }

  void skip() {
    click(R.id.skip_btn);
    // Skip first asks "Skip to the next letter?", so the positive press is what advances the
    // letter.
    press(DialogInterface.BUTTON_POSITIVE);
  }

  // Enters a word for each letter from the current one up to Y
  void enterWordsToZ() {
    // Reads the start letter once and relies on each accepted word advancing it by one; from A
    // this enters Ax through Yx, 25 words, leaving the current letter at Z.
    for (char letter = text(R.id.currLetter_textView).charAt(0); letter < 'Z'; letter++) {
      enter(letter + "x");
    }
  }

  // Round 1 on Food with one word, then round 2 on Cars
  void startRoundTwo() {
    chooseTopic("Food");
    // One word leaves the round unfinished, so Next Round asks for confirmation, and the first
    // press below confirms it.
    enter("Apple");
    click(R.id.nextRound_btn);
    press(DialogInterface.BUTTON_POSITIVE);
    // Positive at the new-or-previous-topic question picks a new topic, which opens the topic
    // dialog answered next.
    press(DialogInterface.BUTTON_POSITIVE);
    chooseTopic("Cars");
  }

  void selectRound(int position) {
    Spinner spinner = view(R.id.showResultsFor_spinner);
    // Position 0 is Round 1; the spinner's selection handling runs only after idling, which
    // switches the shown round.
    spinner.setSelection(position);
    idle();
  }

  ListView wordList() {
    return view(R.id.wordList_listView);
  }

  String stats() {
    clickLabelled(activity.getString(R.string.round_stats));
    return message(dialog());
  }

  boolean lightTheme(MainActivity activity) {
    TypedValue value = new TypedValue();
    activity.getTheme().resolveAttribute(R.attr.isLightTheme, value, true);
    // A nonzero data value means the theme is light, which tells the themes apart after the
    // switch-theme restart.
    return value.data != 0;
  }

  @Test
  public void launchShowsLetterARoundOneAndTheTopicDialog() {
    assertTrue(lightTheme(activity));
    assertNotNull(activity.getSupportActionBar());
    assertEquals("A", text(R.id.currLetter_textView));
    assertEquals("Enter word starting with A", ((EditText) view(R.id.wordInput_text)).getHint().toString());
    assertEquals("Round 1", ((Spinner) view(R.id.showResultsFor_spinner)).getSelectedItem());
    assertTrue(dialog().isShowing());
    // The topic dialog cannot be dismissed by back or an outside touch, so a topic must be chosen
    // before playing.
    assertFalse(shadowOf(dialog()).isCancelable());
  }

  @Test
  public void chosenTopicIsConfirmedThenShown() {
    ((EditText) dialog().findViewById(R.id.topic_text)).setText("Cats");
    press(DialogInterface.BUTTON_POSITIVE);
    assertEquals("Use Cats as the topic?", message(dialog()));
    press(DialogInterface.BUTTON_POSITIVE);
    assertEquals("Topic: Cats", text(R.id.topic_textView));
  }

  @Test
  public void blankTopicIsAnyAndNoReopensTheTopicDialog() {
    Dialog first = dialog();
    press(DialogInterface.BUTTON_POSITIVE);
    assertEquals("Use Any as the topic?", message(dialog()));
    press(DialogInterface.BUTTON_NEGATIVE);
    // No opens a new topic dialog rather than the first one again, recognised by its topic_text
    // field.
    assertTrue(dialog() != first && dialog().findViewById(R.id.topic_text) != null);
    chooseTopic("");
    assertEquals("Topic: Any", text(R.id.topic_textView));
  }

  @Test
  public void wordJoinsTheListFromTheButtonAndTheGoKey() {
    chooseTopic("Food");
    enter("Apple");
    EditText input = view(R.id.wordInput_text);
    input.setText("banana");
    // The Go action submits like the Enter button: the list then holds Apple and banana, the
    // letter moves from A to C and the field is cleared.
    input.onEditorAction(EditorInfo.IME_ACTION_GO);
    idle();
    assertEquals(2, wordList().getAdapter().getCount());
    assertEquals("banana", wordList().getAdapter().getItem(1));
    assertEquals("C", text(R.id.currLetter_textView));
    assertEquals("", input.getText().toString());
  }

  @Test
  public void blankOrWrongWordOpensTheErrorAndClearKeepsTheLetter() {
    chooseTopic("Food");
    enter("");
    assertEquals("The word entered does not start with A", message(dialog()));
    // Neutral only dismisses the error, while positive at the second error clears the field and
    // keeps the letter at A.
    press(DialogInterface.BUTTON_NEUTRAL);
    enter("Pear");
    assertEquals("The word entered does not start with A", message(dialog()));
    press(DialogInterface.BUTTON_POSITIVE);
    assertEquals("", text(R.id.wordInput_text));
    assertEquals("A", text(R.id.currLetter_textView));
    assertEquals(0, wordList().getAdapter().getCount());
  }

  @Test
  public void skipGoesToTheNextLetter() {
    chooseTopic("Food");
    click(R.id.skip_btn);
    assertEquals("Skip to the next letter?", message(dialog()));
    press(DialogInterface.BUTTON_POSITIVE);
    assertEquals("B", text(R.id.currLetter_textView));
  }

  @Test
  public void undoReturnsToASkippedLetterOrRemovesTheLastWord() {
    chooseTopic("Food");
    skip();
    menu(R.id.undo_mItem);
    assertEquals("A", text(R.id.currLetter_textView));
    // Undoing a skip needs no confirmation and reports itself with a toast instead.
    assertEquals("Returned to skipped letter", ShadowToast.getTextOfLatestToast());

    enter("Apple");
    menu(R.id.undo_mItem);
    assertEquals("Do you want to undo your last word?", message(dialog()));
    press(DialogInterface.BUTTON_POSITIVE);
    assertEquals(0, wordList().getAdapter().getCount());
    assertEquals("A", text(R.id.currLetter_textView));

    // A word or a skip at Y moves to Z, and undoing it goes back to Y
    enterWordsToZ();
    // Undoing the word Yx needs confirmation, while the later skip at Y is undone without a
    // dialog.
    menu(R.id.undo_mItem);
    press(DialogInterface.BUTTON_POSITIVE);
    assertEquals("Y", text(R.id.currLetter_textView));
    skip();
    menu(R.id.undo_mItem);
    assertEquals("Y", text(R.id.currLetter_textView));
  }

  @Test
  public void undoWithNothingToUndoChangesNothing() {
    chooseTopic("Food");
    Dialog before = dialog();
    menu(R.id.undo_mItem);
    // No dialog opened, so the latest one is still the dismissed topic confirmation.
    assertSame(before, dialog());
    assertEquals("A", text(R.id.currLetter_textView));
  }

  @Test
  public void wordAtZCompletesTheRoundAndUndoEnablesInputAgain() {
    chooseTopic("Food");
    enterWordsToZ();
    // The 26th entry, at Z, finishes the round, and input stays disabled until undo removes
    // Zucchini and leaves the 25 words.
    enter("Zucchini");
    assertEquals("Round Complete", title());
    assertFalse(view(R.id.wordInput_text).isEnabled());
    assertFalse(view(R.id.enter_btn).isEnabled());

    press(DialogInterface.BUTTON_NEUTRAL);
    menu(R.id.undo_mItem);
    press(DialogInterface.BUTTON_POSITIVE);
    assertEquals(25, wordList().getAdapter().getCount());
    assertTrue(view(R.id.wordInput_text).isEnabled());
  }

  @Test
  public void nextRoundBeforeZIsConfirmedThenOffersATopic() {
    chooseTopic("Food");
    enter("Apple");
    click(R.id.nextRound_btn);
    assertEquals("Next Round", title());
    press(DialogInterface.BUTTON_POSITIVE);
    assertEquals("Would you like to use a new topic, or continue with the previous topic?",
      message(dialog()));
    press(DialogInterface.BUTTON_POSITIVE);
    chooseTopic("Cars");

    Spinner spinner = view(R.id.showResultsFor_spinner);
    // Starting the next round adds a spinner entry for it and selects that entry.
    assertEquals(2, spinner.getCount());
    assertEquals("Round 2", spinner.getSelectedItem());
    assertEquals("A", text(R.id.currLetter_textView));
    assertEquals(0, wordList().getAdapter().getCount());
    assertEquals("Topic: Cars", text(R.id.topic_textView));
  }

  @Test
  public void nextRoundAfterZNeedsNoConfirmationAndUsePreviousKeepsTheTopic() {
    chooseTopic("Food");
    enterWordsToZ();
    enter("Zucchini");
    press(DialogInterface.BUTTON_NEUTRAL);
    // A round completed at Z goes straight to the topic question without the Next Round
    // confirmation.
    click(R.id.nextRound_btn);
    assertEquals("Would you like to use a new topic, or continue with the previous topic?",
      message(dialog()));
    // Negative keeps the previous topic, so no topic dialog follows and Food carries into round 2.
    press(DialogInterface.BUTTON_NEGATIVE);
    assertEquals("Topic: Food", text(R.id.topic_textView));
    assertEquals("Round 2", ((Spinner) view(R.id.showResultsFor_spinner)).getSelectedItem());
  }

  @Test
  public void pastRoundShowsItsWordsAndTopicWithInputDisabled() {
    startRoundTwo();

    selectRound(0);
    assertEquals("Round 1:", text(R.id.roundNo_textView));
    assertEquals("Topic: Food", text(R.id.topic_textView));
    assertEquals("Apple", wordList().getAdapter().getItem(0));
    assertFalse(view(R.id.wordInput_text).isEnabled());
    // A past round is shown read-only: its words and topic appear, but word input and Next Round
    // are disabled.
    assertFalse(view(R.id.nextRound_btn).isEnabled());

    selectRound(1);
    assertEquals("Topic: Cars", text(R.id.topic_textView));
    assertEquals(0, wordList().getAdapter().getCount());
    assertTrue(view(R.id.wordInput_text).isEnabled());
  }

  @Test
  public void statisticsGiveTheScoreTopicAndMissedLetters() {
    chooseTopic("Food");
    enter("Apple");
    skip();
    enter("Cherry");
    String stats = stats();
    assertEquals("Round 1 Statistics", title());
    // The score counts words found, here 2 of 26, and the skipped B counts as missed along with
    // every letter not yet reached.
    assertEquals("You scored 2/26\nThe topic was Food\n\nYou did not find words for the letters:\n"
      + "[B, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z]", stats);
  }

  @Test
  public void instructionsButtonShowsAndHidesTheInstructions() {
    clickLabelled(activity.getString(R.string.instructions_btn));
    assertEquals(View.VISIBLE, view(R.id.instr_textView).getVisibility());
    clickLabelled(activity.getString(R.string.instructions_btn));
    assertEquals(View.GONE, view(R.id.instr_textView).getVisibility());
  }

  @Test
  public void newGameStartsAgainFromRoundOne() {
    startRoundTwo();
    enter("Avocado");

    menu(R.id.newGame_mItem);
    assertEquals("New Game", title());
    press(DialogInterface.BUTTON_POSITIVE);
    Spinner spinner = view(R.id.showResultsFor_spinner);
    assertEquals(1, spinner.getCount());
    assertEquals("Round 1", spinner.getSelectedItem());
    assertEquals("A", text(R.id.currLetter_textView));
    assertEquals(0, wordList().getAdapter().getCount());
    // The topic dialog reopens after the new game, which shows the game starting over from its
    // first step.
    assertEquals("Topic", title());
  }

  @Test
  public void switchedThemeIsSavedAndAppliedAtTheNextLaunch() {
    chooseTopic("Food");
    menu(R.id.switchTheme_mItem);
    press(DialogInterface.BUTTON_POSITIVE);
    assertTrue(activity.isFinishing());
    // The choice is kept in the "prefs" file under dark_theme, and the activity finishes so that
    // it can restart with the other theme.
    assertTrue(activity.getSharedPreferences("prefs", 0).getBoolean("dark_theme", false));

    Intent restart = shadowOf(activity).getNextStartedActivity();
    // Building the activity from the intent it started shows that the restart reads the saved
    // preference and resolves the dark theme.
    MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
    assertFalse(lightTheme(restarted));
  }

  @Test
  public void aboutShowsTheVersionAndRateAppOpensTheAppPage() {
    chooseTopic("Food");
    menu(R.id.aboutDialog_mItem);
    String about = message(dialog());
    assertTrue(about.contains("The Alphabet Game (v1.1)"));
    assertTrue(about.contains(activity.getString(R.string.copyright_info)));
    assertNotNull(((android.widget.ImageView) dialog().findViewById(android.R.id.icon)).getDrawable());

    // Positive opens the app page with ACTION_VIEW on app_url and thanks the player with a toast.
    press(DialogInterface.BUTTON_POSITIVE);
    Intent rate = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, rate.getAction());
    assertEquals(Uri.parse(activity.getString(R.string.app_url)), rate.getData());
    assertEquals("Thank you for rating The Alphabet Game", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void shareSendsTheShareTextAndTheAppPage() {
    chooseTopic("Food");
    menu(R.id.shareApp_mItem);
    Intent share = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("text/plain", share.getType());
    assertEquals(activity.getString(R.string.share_app_text) + " " + activity.getString(R.string.app_url),
      share.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals("Thanks for sharing this app! We really appreciate your support.",
      ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void demoTopicsFillTheRoundToZ() throws Exception {
    // Each row holds the typed topic, the topic named in the statistics, the expected word count
    // and the expected end of the statistics, for example 24 words with W and X missed.
    String[][] demos = {
      {"Demo Animals", "Animals", "26", "You found words for all the letters."},
      {"Demo Countries", "Countries", "24", "[W, X]"},
      {"Demo Dog Breeds", "Dog Breeds", "23", "[Q, U, Z]"}};
    for (String[] demo : demos) {
      // Relaunching gives each demo a fresh activity whose topic dialog is open, since choosing a
      // demo topic fills the round to Z right away.
      launch();
      chooseTopic(demo[0]);
      assertEquals("Round Complete", title());
      assertEquals(Integer.parseInt(demo[2]), wordList().getAdapter().getCount());
      String stats = stats();
      assertTrue(stats.startsWith("You scored " + demo[2] + "/26\nThe topic was " + demo[1] + "\n"));
      assertTrue(stats.endsWith(demo[3]));
    }
  }
}
