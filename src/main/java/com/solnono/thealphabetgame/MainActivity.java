package com.solnono.thealphabetgame;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {

  String ver = "1.1"; // Define the app's current version
  String undoAction;

  private static final String PREFS_NAME = "prefs"; // For app preferences
  private static final String PREF_DARK_THEME = "dark_theme"; // Preference name
  boolean setDarkTheme;

  ArrayAdapter<String> wordsListAdap; // The array adapter for the word list

  ArrayList<String> roundsArr = new ArrayList<>();
  ArrayList<ArrayList<String>> roundsWordsArr = new ArrayList<>();
  ArrayList<String> currWordsArr = new ArrayList<>();
  ArrayList<String> topicsArr = new ArrayList<>();

  // The letters for the word alphabet
  String[] letters =  {
    "A","B","C","D","E","F","G","H","I","J","K","L","M",
    "N","O","P","Q","R","S","T","U","V","W","X","Y","Z" };

  // Will store the current, last and selected round index values
  int currLetterIndex;
  boolean roundComplete; // Set once the last letter (Z) has been answered or skipped
  int lastRoundIndex;
  int selectedRoundIndex;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Load the stored theme preference
    SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    setDarkTheme = settings.getBoolean(PREF_DARK_THEME, false);
    // The theme must be applied before super.onCreate and setContentView, otherwise views inflate
    // with the default theme. Missing preference means light theme.
    if(setDarkTheme) {
      // Set the app theme to dark theme
      setTheme(R.style.AppTheme_NoActionBar_Dark);
    }

    super.onCreate(savedInstanceState); // onCreate
    setContentView(R.layout.activity_main);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    // The spinner adapter and updateInterface read roundsArr and topicsArr, so both need one entry
    // before the UI is initialised.
    roundsArr.add("Round 1"); // Add the first round entry
    topicsArr.add(""); // Add the first entries for the topics array
    currLetterIndex = 0; // Start at the first letter in the array

    // Initialise UI objects
    initialiseSpinner();
    // Must come before updateInterface, which calls notifyDataSetChanged on wordsListAdap.
    initialiseListView(0);
    updateInterface();

    // When the ENTER key is presses on the keyboard
    EditText wordInput = findViewById(R.id.wordInput_text);
    wordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // If ENTER was pressed
        if (actionId == EditorInfo.IME_ACTION_GO) {
          // Call the ENTER button's click function
          Button enterBtn = findViewById(R.id.enter_btn);
          enterBtn.performClick();
          return true; // Return true when ENTER was pressed
        }
        return false;
      }
    });

    topicDialog(); // Show the topic dialog
  }

  // The function for initialising the rounds spinner
  void initialiseSpinner() {
    // Initialise the spinner
    Spinner showResults = findViewById(R.id.showResultsFor_spinner);
    ArrayAdapter<String> spinnerAdap = new ArrayAdapter<>(this,
      android.R.layout.simple_spinner_item, roundsArr);
    spinnerAdap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    showResults.setAdapter(spinnerAdap);

    // Assign event listener for the item select event (eg: if another round is selected)
    showResults.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        // Was the latest round selected?
        TextView roundNoTextView = findViewById(R.id.roundNo_textView); // The selected round number
        TextView topicTextView = findViewById(R.id.topic_textView); // The selected rounds topic
        roundNoTextView.setText(showResults.getSelectedItem().toString() + ":");

        selectedRoundIndex = position; // Current selected round index
        // lastRoundIndex is set before initialiseListView runs, because that method compares
        // against it to decide between currWordsArr and a stored round.
        lastRoundIndex = showResults.getAdapter().getCount() - 1; // The final round index

        // Is the current selected round the final round?
        if(position == showResults.getAdapter().getCount() - 1) {
          initialiseListView(selectedRoundIndex);

          // If the current round was just finished
          if(currLetterIndex == 25 && !currWordsArr.isEmpty()
            && currWordsArr.get(currWordsArr.size() - 1).toUpperCase().startsWith("Z")) {
            toggleInterfaceInteraction(false, true);
          } else {
            toggleInterfaceInteraction(true, true);
          }

          topicTextView.setText("Topic: " + topicsArr.get(roundsArr.size() - 1));
        } else {
          // Handle view of a previous round results list
          initialiseListView(selectedRoundIndex);
          toggleInterfaceInteraction(false,false);
          topicTextView.setText("Topic: " + topicsArr.get(selectedRoundIndex));
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parentView) {
        // Do nothing
      }
    });
  }

  // The function for updating the main interface
  void updateInterface() {
    TextView currLetterView = findViewById(R.id.currLetter_textView);
    TextView topicView = findViewById(R.id.topic_textView);
    EditText wordInputView = findViewById(R.id.wordInput_text);
    currLetterView.setText(getCurrLetter());
    topicView.setText("Topic: " + topicsArr.get(roundsArr.size() - 1));
    wordInputView.setHint("Enter word starting with " + getCurrLetter());

    wordsListAdap.notifyDataSetChanged();
  }

  // The function for allowing interface objects to be interactive or not interactive
  void toggleInterfaceInteraction(boolean inputEnabled, boolean listViewEnabled) {
    EditText wordInput = findViewById(R.id.wordInput_text); // Word input EditText
    Button enterBtn = findViewById(R.id.enter_btn); // Enter button
    Button skipBtn = findViewById(R.id.skip_btn); // Skip button
    Button nextRoundBtn = findViewById(R.id.nextRound_btn); // Next Round button
    // The undo menu item is hidden rather than disabled, and it still takes up its place in the
    // toolbar.
    View undoBtn = findViewById(R.id.undo_mItem); // Undo menu item

    // Should the objects be focusable from user input?
    if(inputEnabled) {
      wordInput.setEnabled(true);
      enterBtn.setEnabled(true);
      skipBtn.setEnabled(true);
    } else {
      wordInput.setEnabled(false);
      enterBtn.setEnabled(false);
      skipBtn.setEnabled(false);
    }

    // Should the interface be shown as intereactive?
    if(listViewEnabled) {
      nextRoundBtn.setEnabled(true);
      undoBtn.setVisibility(View.VISIBLE); // Opaque
    } else {
      nextRoundBtn.setEnabled(false);
      undoBtn.setVisibility(View.INVISIBLE); // Transparent
    }
  }

  // The function for initialising the words list view
  void initialiseListView(int roundIndex) {
    // Initialise the words ListView
    ArrayList<String> listDataArr;

    // Set the words list with the entires of the selected round or lastest round
    if(roundIndex == lastRoundIndex) {
      listDataArr = currWordsArr;
    } else {
      listDataArr = roundsWordsArr.get(roundIndex);
    }

    ListView wordListView = findViewById(R.id.wordList_listView);
    // A new adapter is built on each call, so wordsListAdap always refers to whichever list is
    // currently shown.
    wordsListAdap = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listDataArr) {
      // Function for clipping unused height of ListView items
      @Override
      public View getView(int position, View convertView, ViewGroup group){
        View v = super.getView(position, convertView, group);
        ViewGroup.LayoutParams layoutParameter = v.getLayoutParams();
        // Forces every row to 75 pixels regardless of the text size of the item layout.
        layoutParameter.height = 75;
        v.setLayoutParams(layoutParameter);

        return v;
      }
    };
    wordListView.setAdapter(wordsListAdap);
  }

  // The function for returning the current letter that should be used
  String getCurrLetter() {
    // Return the current letter
    return letters[currLetterIndex];
  }

  // The default function for creating the menu items at the top
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu items
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  // The function for when a top menu item is selected
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle action bar item clicks here. The action bar will
    // automatically handle clicks on the Home/Up button, so long
    // as you specify a parent activity in AndroidManifest.xml.
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == R.id.action_settings) {
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  // The function for showing the topic dialog pop-up
  void topicDialog() {
    // Not cancelable, so the round cannot start without a topic; "No" below reopens a fresh dialog
    // instead of leaving the topic unset.
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this).setCancelable(false);
    builder.setTitle("Topic");
    View dialogView = getLayoutInflater().inflate(R.layout.topic_dialog, null);
    builder.setView(dialogView);
    EditText topicText = dialogView.findViewById(R.id.topic_text);
    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Build confirm topic usage dialog pop-up
        MaterialAlertDialogBuilder nestedBuilder = new MaterialAlertDialogBuilder(builder.getContext()).setCancelable(false);
        String enteredTopic;

        if(topicText.getText().toString().isEmpty()) {
          // A blank topic is recorded as "Any".
          enteredTopic = "Any";
        } else {
          enteredTopic = topicText.getText().toString();
        }

        nestedBuilder.setMessage("Use " + enteredTopic + " as the topic?");
        String finalEnteredTopic = enteredTopic;
        nestedBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // If special topics
            switch (finalEnteredTopic) {
              // The demo topics record a readable topic first, so the stats show it, then fill the
              // round automatically.
              case "Demo Animals":
                // add(index, ...) inserts before the trailing "" placeholder, so topicsArr[i] is
                // always round i's topic. Example: [""] becomes ["Animals", ""] for round 1.
                topicsArr.add(roundsArr.size() - 1, "Animals");
                updateInterface();
                demoMode("Animals");
                break;
              case "Demo Countries":
                topicsArr.add(roundsArr.size() - 1, "Countries");
                updateInterface();
                demoMode("Countries");
                break;
              case "Demo Dog Breeds":
                topicsArr.add(roundsArr.size() - 1, "Dog Breeds");
                updateInterface();
                // This key has no space; it must match the check in demoMode.
                demoMode("DogBreeds");
                break;
              default:
                // User selected Yes
                topicsArr.add(roundsArr.size() - 1, finalEnteredTopic);
                updateInterface();
                break;
            }

          }
        });

        nestedBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // User selected No; start topic dialog again
            topicDialog();
          }
        });

        nestedBuilder.show();
      }
    });
    builder.show();
  }

  // The function for handling starting the next round
  public void nextRound(View v) {
    // Check for round completion to bypass the confirmation
    if(roundComplete) {
      startNextRound();
    } else {
      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
      builder.setTitle("Next Round");
      builder.setMessage("Are you sure you want to start the next round? You will not be able to complete " +
        "this round.");
      builder.setPositiveButton("Yes", (dialog, which) -> {
        // Start the next round
        startNextRound();
      });

      builder.setNegativeButton("No", null); // No, do nothing
      builder.show();
    }
  }

  // The function for starting/resetting values for the next round
  void startNextRound() {
    // Must be added before initialiseSpinner so the new round appears in the spinner.
    roundsArr.add("Round " + (roundsArr.size() + 1) );
    // The words are copied before currWordsArr is cleared below; storing the same list would leave
    // the finished round empty.
    ArrayList<String> tempRoundsWordsArr = new ArrayList<>(currWordsArr);
    roundsWordsArr.add(tempRoundsWordsArr); // Add entries from the previous rounds words
    currWordsArr.clear(); // Delete entires from the words list
    currLetterIndex = 0; // Goto to the start of the alphabet
    roundComplete = false;
    undoAction = ""; // Reset undos

    // Initialise spinner again
    initialiseSpinner();
    Spinner showResults = findViewById(R.id.showResultsFor_spinner);
    // Selecting the final round lets the listener rebind the list to currWordsArr and reset the
    // interaction state.
    showResults.setSelection(showResults.getCount()-1); // Select the final round

    // Until a topic is chosen, this reads the trailing "" placeholder, so the topic shows blank.
    updateInterface(); // Update the interface visual

    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this).setCancelable(false);
    builder.setMessage("Would you like to use a new topic, or continue with the previous topic?");
    builder.setPositiveButton("Enter New", (dialog, which) -> {
      // User selected Enter New
      topicDialog();
    });

    builder.setNegativeButton("Use Previous", (dialog, which) -> {
      // User selected Use Previous
      topicsArr.add(roundsArr.size() - 1, topicsArr.get(roundsArr.size() - 2));
      updateInterface();
    });

    builder.show();
  }

  // The function for handling a user initiated new game
  public void newGame(MenuItem m) {
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
    builder.setTitle("New Game");
    builder.setMessage("Are you sure you want to start a new game? You will lose all" +
      " your current rounds and progress.");
    builder.setPositiveButton("Yes", (dialog, which) -> {
      // Start the new game
      startNewGame();
    });

    builder.setNegativeButton("No", null); // No, do nothing
    builder.show();
  }

  // The function for starting/resetting values for a new game
  void startNewGame() {
    // Reset all applicable values to default values
    roundsArr.clear();
    roundsArr.add("Round 1"); // Add the first round entry
    roundsWordsArr.clear();
    currWordsArr.clear();
    topicsArr.clear();
    topicsArr.add(""); // Place a blank entry in the topics at index 0
    currLetterIndex = 0; // Start at the first letter in the array
    roundComplete = false;
    undoAction = ""; // Reset undos

    initialiseSpinner(); // Initialise spinner again
    updateInterface();

    topicDialog(); // Show the topic dialog
  }

  // Handles the subitting before words
  public void submitWord(View view) {
    EditText wordInput = findViewById(R.id.wordInput_text);
    String enteredWord = wordInput.getText().toString();

    // Does the word entered start with the current letter?
    if(enteredWord.toLowerCase().startsWith(getCurrLetter().toLowerCase())) {
      currWordsArr.add(enteredWord);
      updateWordsList();

      // Entered a word for the last letter
      if(currLetterIndex == 25) {
        // Input is turned off before goToNextLetter because at index 25 that call does not advance
        // and only shows the completion dialog.
        toggleInterfaceInteraction(false, true);
      } // Goto next letter
      goToNextLetter();
      wordInput.setText("");
      undoAction = "word";
    } else {
      // Word did not start with the current letter
      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
      builder.setMessage("The word entered does not start with " + getCurrLetter());
      builder.setNeutralButton("Back", null);
      builder.setPositiveButton("Clear", (dialog, which) -> {
        wordInput.setText("");
      });

      builder.show();
    }
  }

  // The function for updating the words list array and UI
  void updateWordsList() {
    wordsListAdap.notifyDataSetChanged();
  }

  // The function for toggling the visibility of the instructions text
  public void toggleInstrText(View v) {
    // Has the instructions text been closed?
    TextView instrView = findViewById(R.id.instr_textView);

    if(instrView.getVisibility() == View.VISIBLE) {
      // Hide the view
      instrView.setVisibility(View.GONE);
    } else {
      instrView.setVisibility(View.VISIBLE);
    }
  }

  // The function for switching between dark and light themes
  public void switchTheme(MenuItem item) {
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
    builder.setTitle("Warning");
    builder.setMessage("Switching between dark and light themes requires the app to restart," +
      " thus resetting your current progress. Do you wish to continue?" +
      "\n\nNote: Theme mode applies for all future app launches");
    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Invert the current theme setting
        boolean darkTheme = !setDarkTheme;

        // Save the preference
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PREF_DARK_THEME, darkTheme);
        // apply() saves asynchronously, but the restarted activity reads the new value because
        // SharedPreferences updates its in-memory copy at once.
        editor.apply();

        // Restart the activity for the theme to be applied
        Intent intent = getIntent();
        // Recreating the activity reruns onCreate with the new theme; every game field is lost.
        finish();
        startActivity(intent);
      }
    });

    builder.setNegativeButton("No", null); // No, do nothing
    builder.show();
  }

  // The function for showing the about dialog
  public void aboutDialog(MenuItem item) {
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
    builder.setIcon(R.mipmap.ic_launcher);
    builder.setTitle("About");
    builder.setMessage(
      Html.fromHtml(
        getString(R.string.about_text) + "<br><br>" + getString(R.string.app_name) + " (v" + ver + ")" +
        "<br>" + getString(R.string.copyright_info)));
    builder.setPositiveButton("Rate App", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Open the app's page
        String appPageUrl = getResources().getString(R.string.app_url);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(appPageUrl));
        startActivity(i);
        Toast.makeText(getApplicationContext(), "Thank you for rating The Alphabet Game",
          Toast.LENGTH_SHORT).show();
      }
    });

    builder.setNeutralButton("Close", null);
    builder.show();
  }

  // Allows the current letter to be skipped for the current round
  public void skipLetter(View v) {
    EditText input = findViewById(R.id.wordInput_text);
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
    builder.setMessage("Skip to the next letter?");
    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Skip to next letter
        goToNextLetter();
        input.setText("");
        undoAction = "skip";
      }
    });

    builder.setNegativeButton("No", null);
    builder.show();
  }

  // The function to skip to the next letter without requiring confirmation from the user
  void skipLetterNoConfirm() {
    EditText input = findViewById(R.id.wordInput_text);
    goToNextLetter();
    input.setText("");
    undoAction = "skip";
  }

  // The function for handling going to the next letter
  void goToNextLetter() {
    // currLetterIndex is capped at 25, the last index of letters.
    if(currLetterIndex < 25) {
      currLetterIndex++;
      updateInterface();
    } else {
      // The final letter was completed
      roundComplete = true;
      updateInterface();
      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
      builder.setTitle("Round Complete");
      builder.setMessage("You have finished this round. Click Next Round to continue playing." +
        "\nYou can also click the information icon to view a round's stats.");
      builder.setNeutralButton("Close", null);
      builder.show();
    }
  }

  // The function for handling going to the previous letter
  boolean goToPreviousLetter() {
    // The letter was between A-Z
    if(currLetterIndex > 0 && !roundComplete) {
      // The letter steps back unless Z itself was answered or skipped: then the index never
      // advanced past Z, so it reports success without moving. At 0 there is nothing to undo.
      currLetterIndex--;
      updateInterface();
      return true;
    } else if(currLetterIndex == 25) {
      // The last letter index is 25
      roundComplete = false;
      return true;
    }

    return false;
  }

  // The function for calculating and showing the stats for the selected round
  void calculateStats() {
    ArrayList<String> completedLetters = new ArrayList<>();
    ArrayList<String> skippedLetters = new ArrayList<>();
    ArrayList<String> listDataArr;

    // Will store either the current or past round's word entries
    if(selectedRoundIndex == lastRoundIndex) {
      listDataArr = currWordsArr;
    } else {
      listDataArr = roundsWordsArr.get(selectedRoundIndex);
    }

    // Add the starting letters for each word
    for(int i = 0; i < listDataArr.size(); i++) {
      // Words always have at least one character here because submitWord rejects empty input;
      // substring(0, 1) would throw on an empty string.
      String scoredLetter = listDataArr.get(i).substring(0, 1).toUpperCase();
      completedLetters.add(scoredLetter);
    }

    // Add the letter to the skipped array that wasn't completed
    for(String letter : letters) {
      // Was this letter not completed?
      if(!completedLetters.contains(letter)) {
        // Add to the skipped letters array
        skippedLetters.add(letter);
      }
    }

    // Show the stats popup
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
    builder.setTitle("Round " + (selectedRoundIndex + 1) + " Statistics");

    // If any letters were skipped
    if(skippedLetters.size() > 0 ) {
      // The score counts words, not distinct letters. Example: 24 words with Q and X skipped gives
      // "You scored 24/26".
      String statsText = "You scored " + completedLetters.size() + "/26\n" +
        "The topic was " + topicsArr.get(selectedRoundIndex) +
        "\n\nYou did not find words for the letters:\n" +  skippedLetters.toString();
      builder.setMessage(statsText);
    } else {
      // Found words for all letters
      String statsText = "You scored " + completedLetters.size() + "/26\n" +
        "The topic was " + topicsArr.get(selectedRoundIndex) +
        "\n\nYou found words for all the letters.";
      builder.setMessage(statsText);
    }

    builder.setNeutralButton("Close", null);
    builder.show();
  }

  // The function for showing the current rounds stats in AlertDialog popup
  public void viewRoundStats(View view) {
    calculateStats();
  }

  // The function for performing an undo action
  public void performUndo(MenuItem m) {
    // If the action identifier was "skip"
    if( Objects.equals(undoAction, "skip") ) {
      // Clearing undoAction here stops the "word" branch below from also running, so a skip undo
      // and a word undo never both happen; undo goes back one step only.
      goToPreviousLetter();
      Toast.makeText(this, "Returned to skipped letter", Toast.LENGTH_SHORT).show();
      undoAction = "";
    }

    // If the action identifier was "word"
    if( Objects.equals(undoAction, "word") ) {
      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
      builder.setMessage("Do you want to undo your last word?");
      builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // Goto the last letter
          boolean result = goToPreviousLetter();

          if(result) {
            // Delete the most recent word
            currWordsArr.remove(currWordsArr.size() - 1);
            updateInterface();
            undoAction = "";

            // If the round is on its last letter
            if(currLetterIndex == 25) {
              // Undoing a word while on Z re-enables the input that submitWord turned off after
              // the Z word.
              toggleInterfaceInteraction(true, true);
            }
          }
        }
      });

      builder.setNegativeButton("No", null);
      builder.show();
    }
  }

  // The function for sharing the app with others
  public void shareApp(MenuItem m) {
    Intent intent = new Intent();
    // Plain-text ACTION_SEND lets the user pick any app that accepts shared text.
    intent.setAction(Intent.ACTION_SEND);
    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text) + " " + getString(R.string.app_url));
    intent.setType("text/plain");
    startActivity(intent);
    Toast.makeText(this, "Thanks for sharing this app! We really appreciate your support.", Toast.LENGTH_SHORT).show();
  }

  // Fills in the current round automatically from the demo word lists
  void demoMode(String topic) {
    List<String> demoAnimals = Arrays.asList(getResources().getStringArray(R.array.demo_animals));
    List<String> demoCountries = Arrays.asList(getResources().getStringArray(R.array.demo_countries));
    List<String> demoDogBreeds = Arrays.asList(getResources().getStringArray(R.array.demo_dog_breeds));
    EditText wordInput = findViewById(R.id.wordInput_text);
    Button enterBtn = findViewById(R.id.enter_btn);
    int i = 0;

    if(Objects.equals(topic, "Animals")) {
      for(; i < demoAnimals.size(); i++) {
        if(!demoAnimals.get(i).isEmpty()) {
          wordInput.setText(demoAnimals.get(i));
          // performClick runs submitWord right away, so the letter has advanced before the next
          // entry is set.
          enterBtn.performClick();
        } else {
          skipLetterNoConfirm();
        }
      }
    }
    else if(Objects.equals(topic, "Countries")) {
      for(; i < demoCountries.size(); i++) {
        if(!demoCountries.get(i).isEmpty()) {
          wordInput.setText(demoCountries.get(i));
          enterBtn.performClick();
        } else {
          skipLetterNoConfirm();
        }
      }
    }
    else if(Objects.equals(topic, "DogBreeds")) {
      for(; i < demoDogBreeds.size(); i++) {
        if(!demoDogBreeds.get(i).isEmpty()) {
          wordInput.setText(demoDogBreeds.get(i));
          enterBtn.performClick();
        } else {
          skipLetterNoConfirm();
        }
      }
    }
  }

}
