/*
 * Binds the game screen's keypad, function keys and drawer widgets through the ViewBinder helpers,
 * wires them to listener objects, and mirrors board state back into them. setupListeners gives
 * every listener this sidebar and the same GameController, so each listener can act on the
 * controller, write the preference fields, read the updating flag and close the drawer. refresh
 * reads a Board and an UndoStack and sets checks, enabled states and text colours while updating
 * is raised, so the radio and check listeners skip the changes it makes. The load methods read the
 * stored preferences, with their defaults, back from a Context.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import com.blogspot.evvatra.ui.EnumProperty;
import com.blogspot.evvatra.ui.IntegerProperty;
import com.blogspot.evvatra.ui.Value;
import com.blogspot.evvatra.ui.ViewBinder;
import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.engine.Board;
import com.blogspot.evvatra.sudoku.engine.ErrorCheckMode;
import com.blogspot.evvatra.sudoku.engine.HighlightMode;
import com.blogspot.evvatra.sudoku.engine.ProgressListener;
import com.blogspot.evvatra.sudoku.engine.UndoStack;
import com.blogspot.evvatra.sudoku.solver.Location;
import com.blogspot.evvatra.sudoku.view.ActionButtonBinder;

public class GameSidebar extends ViewBinder {

	private final Value<Typeface> robotoCondensedFont = bindFont("fonts/RobotoCondensed-Regular.ttf");
	private final Value<Typeface> robotoLightFont = bindFont("fonts/Roboto-Light.ttf");

	/**
	 * An alias of the light font, not a separate load, so the function keys and drawer rows all
	 * follow whatever robotoLightFont holds.
	 */
	private final Value<Typeface> defaultFont = robotoLightFont;

	/**
	 * The nine digit keys, where key n handles digit n; setupListeners, refresh and
	 * setKeypadTextSize address each one separately.
	 */
	private final Value<Button> number1Button = bindView(R.id.n1).withFont(robotoLightFont);
	private final Value<Button> number2Button = bindView(R.id.n2).withFont(robotoLightFont);
	private final Value<Button> number3Button = bindView(R.id.n3).withFont(robotoLightFont);
	private final Value<Button> number4Button = bindView(R.id.n4).withFont(robotoLightFont);
	private final Value<Button> number5Button = bindView(R.id.n5).withFont(robotoLightFont);
	private final Value<Button> number6Button = bindView(R.id.n6).withFont(robotoLightFont);
	private final Value<Button> number7Button = bindView(R.id.n7).withFont(robotoLightFont);
	private final Value<Button> number8Button = bindView(R.id.n8).withFont(robotoLightFont);
	private final Value<Button> number9Button = bindView(R.id.n9).withFont(robotoLightFont);

	/**
	 * Function keys that share the default font and carry icon spans; setKeypadTextSize derives
	 * their text size from the digit key size.
	 */
	private final Value<Button> undoButton = bindView(R.id.keys_undo).withFont(defaultFont).withIconSpan();
	private final Value<Button> redoButton = bindView(R.id.keys_redo).withFont(defaultFont).withIconSpan();
	private final Value<Button> clearButton = bindView(R.id.keys_clear).withFont(defaultFont).withIconSpan();
	private final Value<ToggleButton> noteSwitch = bindView(R.id.note_switch).withFont(defaultFont).withIconSpan();
	private final Value<Button> menuButton = bindView(R.id.keys_menu).withFont(defaultFont).withIconSpan();
	private final Value<ToggleButton> autoPutButton = bindView(R.id.keys_auto_put).withFont(defaultFont).withIconSpan();
	private final Value<Button> checkErrorsButton = bindView(R.id.keys_checkErros).withFont(defaultFont).withIconSpan();
	private final Value<Button> promptButton = bindView(R.id.keys_prompt).withFont(defaultFont).withIconSpan();
	private final Value<Button> switchEmptyGameButton = bindView(R.id.keys_switch_empty_game).withFont(defaultFont).withIconSpan();

	/**
	 * Colours used by refresh: normal text, greyed text for unavailable undo/redo and completed
	 * digits, and the colour that marks the selected auto-put digit.
	 */
	private final Value<Integer> funcTextColor = bindColor(R.color.button_func_text);
	private final Value<Integer> funcTextDisabledColor = bindColor(R.color.button_func_text_disabled);
	private final Value<Integer> collisionTextColor = bindColor(R.color.field_collision_text_same);

	/**
	 * Drawer checkbox that mirrors the keypad's auto-put toggle; setupListeners gives both the
	 * same listener.
	 */
	private final Value<CheckBox> sidebarAutoPut = bindView(R.id.sidebar_auto_put).withFont(defaultFont);

	/**
	 * Radio groups whose child ids are matched by ErrorBlockListener and HighlightListener;
	 * refresh checks one child of each from the board's modes.
	 */
	private final Value<RadioGroup> sidebarErrorBlock = bindView(R.id.sidebar_error_block);
	private final Value<RadioButton> errorBlockNone = bindView(R.id.sidebar_error_block_none).withFont(defaultFont);
	private final Value<RadioButton> errorBlockCollision = bindView(R.id.sidebar_error_block_collision).withFont(defaultFont);
	private final Value<RadioButton> errorBlockTotal = bindView(R.id.sidebar_error_block_total).withFont(defaultFont);

	private final Value<RadioGroup> highlightGroup = bindView(R.id.sidebar_highlight);
	private final Value<RadioButton> highlightNone = bindView(R.id.sidebar_highlight_none).withFont(defaultFont);
	private final Value<RadioButton> highlightNormal = bindView(R.id.sidebar_highlight_normal).withFont(defaultFont);
	private final Value<RadioButton> highlightExtra = bindView(R.id.sidebar_highlight_extra).withFont(defaultFont);

	private final Value<CheckBox> tagModeSwitch = bindView(R.id.sidebar_tag_mode).withFont(defaultFont);

	/**
	 * Stored preferences with defaults: highlight EXTRA, error checking COLLISIONS, and auto-put
	 * 0, which loadAutoPut turns into null for no digit. They are package-visible because the
	 * listeners write them directly.
	 */
	final EnumProperty highlightPref = new EnumProperty("highlight", HighlightMode.class, HighlightMode.EXTRA);
	final EnumProperty errorBlockPref = new EnumProperty("errorBlock", ErrorCheckMode.class, ErrorCheckMode.COLLISIONS);
	final IntegerProperty autoPutPref = new IntegerProperty("autoPut", 0);

	/**
	 * Drawer rows; each subclass handles its own click, while the contact row is a plain
	 * ActionButtonBinder that receives a FeedbackListener in setupListeners.
	 */
	private final ActionButtonBinder promptRow = bind(new PromptButton(
			this, this, R.id.sidebar_prompt, R.id.sidebar_prompt_text, R.id.sidebar_prompt_icon, defaultFont));
	private final ActionButtonBinder checkErrorsRow = bind(new CheckErrorsButton(
			this, this, R.id.sidebar_check_errors, R.id.sidebar_check_errors_text, R.id.sidebar_check_errors_icon, defaultFont));
	private final ActionButtonBinder tagAllRow = bind(new FillNotesButton(
			this, this, R.id.sidebar_tag_all, R.id.sidebar_tag_all_text, R.id.sidebar_tag_all_icon, defaultFont));
	private final ActionButtonBinder clearTagsRow = bind(new ClearNotesButton(
			this, this, R.id.sidebar_clear_tags, R.id.sidebar_clear_tags_text, R.id.sidebar_clear_tags_icon, defaultFont));
	private final ActionButtonBinder restartRow = bind(new ResetButton(
			this, this, R.id.sidebar_restart, R.id.sidebar_restart_text, R.id.sidebar_restart_icon, defaultFont));
	private final ActionButtonBinder rateRow = bind(new RateButton(
			this, this, R.id.sidebar_rate, R.id.sidebar_rate_text, R.id.sidebar_rate_icon, defaultFont));
	private final ActionButtonBinder contactRow = bind(new ActionButtonBinder(
			this, R.id.sidebar_contact, R.id.sidebar_contact_text, R.id.sidebar_contact_icon, defaultFont));
	private final ActionButtonBinder exitRow = bind(new ExitButton(
			this, this, R.id.sidebar_exit, R.id.sidebar_exit_text, R.id.sidebar_exit_icon, defaultFont));

	/**
	 * The drawer container closed by closeDrawer, and the left drawer view it holds.
	 */
	private final Value<DrawerLayout> drawerLayout = bindView(R.id.drawer_layout);
	private final Value<View> leftDrawer = bindView(R.id.left_drawer);

	// Set while refresh() syncs the widgets, so the listeners ignore those changes
	boolean updating = false;

	public GameSidebar(GameActivity activity) {
		super(activity);
	}

	/**
	 * Every listener created here receives this sidebar, so it can read updating and call
	 * closeDrawer, plus the given controller.
	 */
	public void setupListeners(final GameActivity activity, final GameController controller, final ProgressListener progressListener) {
		bindNumberButton(activity, controller, progressListener, number1Button, 1);
		bindNumberButton(activity, controller, progressListener, number2Button, 2);
		bindNumberButton(activity, controller, progressListener, number3Button, 3);
		bindNumberButton(activity, controller, progressListener, number4Button, 4);
		bindNumberButton(activity, controller, progressListener, number5Button, 5);
		bindNumberButton(activity, controller, progressListener, number6Button, 6);
		bindNumberButton(activity, controller, progressListener, number7Button, 7);
		bindNumberButton(activity, controller, progressListener, number8Button, 8);
		bindNumberButton(activity, controller, progressListener, number9Button, 9);

		contactRow.setClickListener(new FeedbackListener(this, activity));

		// One listener instance serves both the drawer checkbox and the keypad toggle, so either
		// control triggers the same auto-put handling.
		AutoPutListener autoPutListener = new AutoPutListener(this, controller);
		sidebarAutoPut.get().setOnCheckedChangeListener(autoPutListener);
		autoPutButton.get().setOnCheckedChangeListener(autoPutListener);

		// The note-mode toggle and the drawer's tag-mode checkbox likewise share one listener.
		NoteModeListener noteModeListener = new NoteModeListener(this, controller);
		noteSwitch.get().setOnCheckedChangeListener(noteModeListener);
		tagModeSwitch.get().setOnCheckedChangeListener(noteModeListener);

		highlightGroup.get().setOnCheckedChangeListener(new HighlightListener(this, controller));
		sidebarErrorBlock.get().setOnCheckedChangeListener(new ErrorBlockListener(this, controller));
	}

	/**
	 * Gives a digit key a click listener and a long-click listener built with the same digit; only
	 * the click listener also receives the progress listener.
	 */
	private void bindNumberButton(final GameActivity activity, final GameController controller, final ProgressListener progressListener, Value<Button> button, int digit) {
		button.get().setOnClickListener(new DigitClickListener(this, controller, digit, activity, progressListener));
		button.get().setOnLongClickListener(new DigitLongClickListener(this, controller, digit, activity));
	}

	/**
	 * Copies board and undo state into the widgets. The updating flag is raised first and lowered
	 * only at the end because setChecked and check fire the listeners, which would otherwise write
	 * preferences, call the controller and close the drawer for changes the player never made.
	 */
	public void refresh(Board board, UndoStack undoStack) {
		updating = true;
		// Both note controls show the board's erasing state.
		noteSwitch.get().setChecked(board.isErasing());
		tagModeSwitch.get().setChecked(board.isErasing());

		// A board with no highlight mode is shown as EXTRA, the same default as highlightPref.
		HighlightMode highlightMode = board.getHighlightMode() == null ? HighlightMode.EXTRA : board.getHighlightMode();
		switch (highlightMode) {
			case NONE:
				highlightGroup.get().check(R.id.sidebar_highlight_none);
				break;
			case NORMAL:
				highlightGroup.get().check(R.id.sidebar_highlight_normal);
				break;
			case EXTRA:
				highlightGroup.get().check(R.id.sidebar_highlight_extra);
				break;
		}

		// A board with no error-check mode is shown as COLLISIONS, the same default as
		// errorBlockPref.
		ErrorCheckMode errorCheckMode = board.getErrorCheckMode() == null ? ErrorCheckMode.COLLISIONS : board.getErrorCheckMode();
		switch (errorCheckMode) {
			case NONE:
				sidebarErrorBlock.get().check(R.id.sidebar_error_block_none);
				break;
			case COLLISIONS:
				sidebarErrorBlock.get().check(R.id.sidebar_error_block_collision);
				break;
			case TOTAL:
				sidebarErrorBlock.get().check(R.id.sidebar_error_block_total);
				break;
		}

		// Redo and undo keys are each disabled and greyed when the undo stack reports nothing to
		// redo or undo.
		if (undoStack.canRedo()) {
			redoButton.get().setEnabled(true);
			redoButton.get().setTextColor(funcTextColor.get());
		} else {
			redoButton.get().setEnabled(false);
			redoButton.get().setTextColor(funcTextDisabledColor.get());
		}

		if (undoStack.canUndo()) {
			undoButton.get().setEnabled(true);
			undoButton.get().setTextColor(funcTextColor.get());
		} else {
			undoButton.get().setEnabled(false);
			undoButton.get().setTextColor(funcTextDisabledColor.get());
		}

		// Tallies placed values per digit across every location in Location.ALL; empty cells give
		// null and are skipped, and values outside 1 to 9 fall to the default case.
		int count1 = 0;
		int count2 = 0;
		int count3 = 0;
		int count4 = 0;
		int count5 = 0;
		int count6 = 0;
		int count7 = 0;
		int count8 = 0;
		int count9 = 0;

		for (Location location : Location.ALL) {
			Integer value = board.getCell(location).getValue();
			if (value != null) {
				switch (value) {
					case 1:
						count1 += 1;
						break;
					case 2:
						count2 += 1;
						break;
					case 3:
						count3 += 1;
						break;
					case 4:
						count4 += 1;
						break;
					case 5:
						count5 += 1;
						break;
					case 6:
						count6 += 1;
						break;
					case 7:
						count7 += 1;
						break;
					case 8:
						count8 += 1;
						break;
					case 9:
						count9 += 1;
						break;
					default:
						break;
				}
			}
		}

		// A digit already placed nine times is shown greyed out
		int textColor = funcTextColor.get();
		int disabledTextColor = funcTextDisabledColor.get();
		// The test is exact equality: with 5 placed nine times only key 5 turns grey, while a
		// count of ten keeps the normal colour.
		number1Button.get().setTextColor(count1 == 9 ? disabledTextColor : textColor);
		number2Button.get().setTextColor(count2 == 9 ? disabledTextColor : textColor);
		number3Button.get().setTextColor(count3 == 9 ? disabledTextColor : textColor);
		number4Button.get().setTextColor(count4 == 9 ? disabledTextColor : textColor);
		number5Button.get().setTextColor(count5 == 9 ? disabledTextColor : textColor);
		number6Button.get().setTextColor(count6 == 9 ? disabledTextColor : textColor);
		number7Button.get().setTextColor(count7 == 9 ? disabledTextColor : textColor);
		number8Button.get().setTextColor(count8 == 9 ? disabledTextColor : textColor);
		number9Button.get().setTextColor(count9 == 9 ? disabledTextColor : textColor);

		// A selected value checks both auto-put controls and recolours that digit's key. This runs
		// after the grey pass, so if 3 is selected and already placed nine times, key 3 shows the
		// collision colour rather than grey.
		Integer selectedValue = board.getSelectedValue();
		if (selectedValue != null) {
			sidebarAutoPut.get().setChecked(true);
			autoPutButton.get().setChecked(true);
			switch (selectedValue) {
				case 1:
					number1Button.get().setTextColor(collisionTextColor.get());
					break;
				case 2:
					number2Button.get().setTextColor(collisionTextColor.get());
					break;
				case 3:
					number3Button.get().setTextColor(collisionTextColor.get());
					break;
				case 4:
					number4Button.get().setTextColor(collisionTextColor.get());
					break;
				case 5:
					number5Button.get().setTextColor(collisionTextColor.get());
					break;
				case 6:
					number6Button.get().setTextColor(collisionTextColor.get());
					break;
				case 7:
					number7Button.get().setTextColor(collisionTextColor.get());
					break;
				case 8:
					number8Button.get().setTextColor(collisionTextColor.get());
					break;
				case 9:
					number9Button.get().setTextColor(collisionTextColor.get());
					break;
			}
		} else {
			// With no selected value both auto-put controls are unchecked, and every key keeps the
			// colour from the grey pass.
			sidebarAutoPut.get().setChecked(false);
			autoPutButton.get().setChecked(false);
		}
		updating = false;
	}

	/**
	 * Sizes are in pixels: digit keys get aTextSize, function keys get aTextSize divided by 2.7
	 * and truncated, so 60 px digits give 22 px function text.
	 */
	public void setKeypadTextSize(int aTextSize) {
		number1Button.get().setTextSize(TypedValue.COMPLEX_UNIT_PX, aTextSize);
		number2Button.get().setTextSize(TypedValue.COMPLEX_UNIT_PX, aTextSize);
		number3Button.get().setTextSize(TypedValue.COMPLEX_UNIT_PX, aTextSize);
		number4Button.get().setTextSize(TypedValue.COMPLEX_UNIT_PX, aTextSize);
		number5Button.get().setTextSize(TypedValue.COMPLEX_UNIT_PX, aTextSize);
		number6Button.get().setTextSize(TypedValue.COMPLEX_UNIT_PX, aTextSize);
		number7Button.get().setTextSize(TypedValue.COMPLEX_UNIT_PX, aTextSize);
		number8Button.get().setTextSize(TypedValue.COMPLEX_UNIT_PX, aTextSize);
		number9Button.get().setTextSize(TypedValue.COMPLEX_UNIT_PX, aTextSize);

		int functionTextSize = (int) (aTextSize / 2.7);
		undoButton.get().setTextSize(TypedValue.COMPLEX_UNIT_PX, functionTextSize);
		redoButton.get().setTextSize(TypedValue.COMPLEX_UNIT_PX, functionTextSize);
		clearButton.get().setTextSize(TypedValue.COMPLEX_UNIT_PX, functionTextSize);
		noteSwitch.get().setTextSize(TypedValue.COMPLEX_UNIT_PX, functionTextSize);
		menuButton.get().setTextSize(TypedValue.COMPLEX_UNIT_PX, functionTextSize);
		autoPutButton.get().setTextSize(TypedValue.COMPLEX_UNIT_PX, functionTextSize);
		checkErrorsButton.get().setTextSize(TypedValue.COMPLEX_UNIT_PX, functionTextSize);
		promptButton.get().setTextSize(TypedValue.COMPLEX_UNIT_PX, functionTextSize);
		switchEmptyGameButton.get().setTextSize(TypedValue.COMPLEX_UNIT_PX, functionTextSize);
	}

	/**
	 * Closes every open drawer in the layout; the listeners and drawer rows call it after acting
	 * on a choice.
	 */
	public void closeDrawer() {
		drawerLayout.get().closeDrawers();
	}

	/**
	 * Shows the empty-game switch key and hides the prompt key; switchToGameMode does the reverse,
	 * so exactly one of the two is visible after either call.
	 */
	public void switchToEmptyGameMode() {
		promptButton.get().setVisibility(View.GONE);
		switchEmptyGameButton.get().setVisibility(View.VISIBLE);
	}

	public void switchToGameMode() {
		promptButton.get().setVisibility(View.VISIBLE);
		switchEmptyGameButton.get().setVisibility(View.GONE);
	}

	/**
	 * Casts the stored enum read under the key and default held by highlightPref.
	 */
	public HighlightMode loadHighlightMode(Context context) {
		return (HighlightMode) highlightPref.get(context);
	}

	/**
	 * Casts the stored enum read under the key and default held by errorBlockPref.
	 */
	public ErrorCheckMode loadErrorBlockMode(Context context) {
		return (ErrorCheckMode) errorBlockPref.get(context);
	}

	/**
	 * A stored 0 means no auto-put digit and is returned as null; a stored 4 is returned as 4.
	 */
	public Integer loadAutoPut(Context context) {
		Integer value = (Integer) autoPutPref.get(context);
		return value == 0 ? null : value;
	}

}
