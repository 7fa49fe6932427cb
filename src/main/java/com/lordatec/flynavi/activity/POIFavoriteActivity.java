/*
 * Lets the user save, retype or delete a point as a favourite. onCreate takes the POI from the
 * "poi" extra and asks FavorProvider for a stored match. If one is found, that POIFavor replaces
 * the incoming POI, the delete controls appear and the radio button for its type is checked. The
 * five radio buttons act as one choice through checkRadioButton. The static helpers take the
 * activity as an argument and use its package-visible fields: createFavor builds a POIFavor from
 * the checked button and the typed name, isTypeTaken checks stored favourites for a clash, and two
 * helpers raise confirmation dialogs.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.POIConverter;
import com.lordatec.flynavi.common.util.ua.UserAction;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.POIFavor;
import com.lordatec.flynavi.provider.FavorProvider;
import com.lordatec.flynavi.view.dialog.MessageDialog;

import java.util.Iterator;
import java.util.List;

public class POIFavoriteActivity extends AbsActivity {

	EditText nameEdit;

	ImageButton saveButton;

	ImageButton deleteButton;

	/**
	 * Fixed order, filled in onCreate: 0 home, 1 work, 2 first care-free, 3 second care-free, 4
	 * normal.
	 */
	RadioButton[] radioButtons = new RadioButton[5];

	private TextView addressText;

	private View dividerView;

	FavorProvider favorStore;

	POI poi;

	/**
	 * True only when FavorProvider found a stored favourite for the incoming POI. In that case poi
	 * holds a POIFavor, which is what makes the cast in onCreate valid.
	 */
	boolean isFavorite;

	/**
	 * Stored favourites, loaded lazily by isTypeTaken and reloaded while null or empty.
	 */
	List favors;

	@Override
	protected final void releaseResources() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_poi_favorite);

		favorStore = new FavorProvider(getApplicationContext());

		nameEdit = (EditText) findViewById(R.id.etPoiFavoriteName);
		addressText = (TextView) findViewById(R.id.tvPoiFavoriteAddress);
		saveButton = (ImageButton) findViewById(R.id.ibPoiFavoriteSave);
		radioButtons[0] = (RadioButton) findViewById(R.id.rbPoiFavoriteHome);
		radioButtons[1] = (RadioButton) findViewById(R.id.rbPoiFavoriteWrok);
		radioButtons[2] = (RadioButton) findViewById(R.id.rbPoiFavoriteCarefree1);
		radioButtons[3] = (RadioButton) findViewById(R.id.rbPoiFavoriteCarefree2);
		radioButtons[4] = (RadioButton) findViewById(R.id.rbPoiFavoriteNormal);
		deleteButton = (ImageButton) findViewById(R.id.ibPoiFavoriteDelete);
		dividerView = findViewById(R.id.viewPoiFavoriteDivider);

		saveButton.setOnClickListener(clickListener);
		deleteButton.setOnClickListener(clickListener);

		// All five buttons share one listener instance.
		radioButtons[0].setOnCheckedChangeListener(checkListener);
		radioButtons[1].setOnCheckedChangeListener(checkListener);
		radioButtons[2].setOnCheckedChangeListener(checkListener);
		radioButtons[3].setOnCheckedChangeListener(checkListener);
		radioButtons[4].setOnCheckedChangeListener(checkListener);

		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("编辑收藏");

		// Without this extra the activity finishes at once, in the else branch below.
		poi = getIntent().getParcelableExtra("poi");
		if (poi != null) {
			// The stored entry replaces the incoming POI, so the name and address shown come from
			// the saved favourite.
			POIFavor favor = favorStore.findFavor(poi);
			if (favor != null) {
				poi = favor;
				isFavorite = true;
				dividerView.setVisibility(View.VISIBLE);
				deleteButton.setVisibility(View.VISIBLE);
			}

			// 收藏点的初始化状态
			if (isFavorite) {
				POIFavor favor2 = (POIFavor) poi;

				// Maps the type back to a button: "1" home, "2" work, "5" first care-free, and "6"
				// second care-free only when the care-free flag is set. A "6" without the flag, or
				// any other value, selects normal. This mirrors createFavor, which writes "6" for
				// both of the last two choices.
				if ("1".equals(favor2.getFavType())) {
					checkRadioButton(R.id.rbPoiFavoriteHome);
				} else if ("2".equals(favor2.getFavType())) {
					checkRadioButton(R.id.rbPoiFavoriteWrok);
				} else if ("5".equals(favor2.getFavType())) {
					checkRadioButton(R.id.rbPoiFavoriteCarefree1);
				} else if ("6".equals(favor2.getFavType()) && favor2.isCareFree()) {
					checkRadioButton(R.id.rbPoiFavoriteCarefree2);
				} else {
					checkRadioButton(R.id.rbPoiFavoriteNormal);
				}
			}

			nameEdit.setText(poi.getTitle());
			// A null or empty snippet shows a placeholder instead of a blank address.
			if (TextUtils.isEmpty(poi.getSnippet())) {
				addressText.setText("无详细地址");
			} else {
				addressText.setText(poi.getSnippet());
			}
		} else {
			finish();
		}
	}

	/**
	 * Holds the last delete dialog so showDeleteConfirm can tell whether one is still open.
	 */
	volatile private MessageDialog confirmDialog;

	/**
	 * Field initialisers run before onCreate, so both listeners exist when onCreate attaches them.
	 */
	private View.OnClickListener clickListener = new POIFavoriteClickListener(POIFavoriteActivity.this);

	private CompoundButton.OnCheckedChangeListener checkListener = new POIFavoriteCheckedListener(POIFavoriteActivity.this);

	/**
	 * Checks the button whose id matches and unchecks every other one. An id that matches no
	 * button leaves all five unchecked.
	 */
	private void checkRadioButton(int buttonId) {
		for (int i = 0, len = radioButtons.length; i < len; i++) {
			if (radioButtons[i].getId() == buttonId) {
				radioButtons[i].setChecked(true);
			} else {
				radioButtons[i].setChecked(false);
			}
		}
	}

	/**
	 * The POI travels as a Parcelable under "poi", the key onCreate reads.
	 */
	public static void start(Context context, POI info) {
		Intent intent = new Intent(context, POIFavoriteActivity.class);
		intent.putExtra("poi", info);
		context.startActivity(intent);
	}

	public final void showDeleteConfirm(POIFavor favor) {
		// A new dialog is built only when none is showing, so repeated taps never stack dialogs.
		if (confirmDialog == null || !confirmDialog.isShowing()) {
			confirmDialog = new MessageDialog(POIFavoriteActivity.this);
			confirmDialog.setMessageText(getString(R.string.favorite_delete_confirm))
					.setCancelListener(new POIFavoriteCancelListener(POIFavoriteActivity.this))
					.setConfirmListener(new POIFavoriteDeleteListener(POIFavoriteActivity.this, favor)).show();
		}
	}

	// 根据选中的类型生成收藏点
	static POIFavor createFavor(POIFavoriteActivity activity, POI poi) {
		// Starts from a converted copy. The type, care-free flag and title are then overwritten
		// below.
		POIFavor favor = POIConverter.toFavor(poi);
		// Normal is the default when no button is checked. Otherwise the first checked button in
		// array order wins.
		int checkedId = R.id.rbPoiFavoriteNormal;
		for (int i = 0, len = activity.radioButtons.length; i < len; i++) {
			if (activity.radioButtons[i].isChecked()) {
				checkedId = activity.radioButtons[i].getId();
				break;
			}
		}
		// Each care-free choice also logs a user action. Example: second care-free gives type "6"
		// with the flag true, while normal gives "6" with the flag false and logs nothing.
		switch (checkedId) {
		case R.id.rbPoiFavoriteHome:
			UserAction.getInstance(activity.getApplicationContext()).getUserAction()
					.uaPOICollect(activity.getApplicationContext(), "畅快设置", "畅快回家");
			favor.setFavType("1");
			favor.setCareFree(true);
			break;
		case R.id.rbPoiFavoriteWrok:
			UserAction.getInstance(activity.getApplicationContext()).getUserAction()
					.uaPOICollect(activity.getApplicationContext(), "畅快设置", "畅快上班");
			favor.setFavType("2");
			favor.setCareFree(true);
			break;
		case R.id.rbPoiFavoriteCarefree1:
			UserAction.getInstance(activity.getApplicationContext()).getUserAction()
					.uaPOICollect(activity.getApplicationContext(), "畅快设置", "畅快目的地一");
			favor.setFavType("5");
			favor.setCareFree(true);
			break;
		case R.id.rbPoiFavoriteCarefree2:
			UserAction.getInstance(activity.getApplicationContext()).getUserAction()
					.uaPOICollect(activity.getApplicationContext(), "畅快设置", "畅快目的地二");
			favor.setFavType("6");
			favor.setCareFree(true);
			break;
		case R.id.rbPoiFavoriteNormal:
			favor.setFavType("6");
			favor.setCareFree(false);
			break;
		default:
			break;
		}
		// The typed name is trimmed, so "  Home " is saved as "Home".
		favor.setTitle(activity.nameEdit.getText().toString().trim());
		return favor;
	}

	/**
	 * Gives static callers access to the private checkRadioButton.
	 */
	static void selectRadioButton(POIFavoriteActivity activity, int buttonId) {
		activity.checkRadioButton(buttonId);
	}

	/**
	 * Builds a fresh dialog on every call. The confirm listener receives favor and isUpdate.
	 */
	static void showReplaceConfirm(POIFavoriteActivity activity, POIFavor favor, boolean isUpdate) {
		new MessageDialog(activity).setMessageText(activity.getString(R.string.favorite_replace_tips))
				.setCancelListener(new POIFavoriteReplaceCancelListener(activity))
				.setConfirmListener(new POIFavoriteReplaceListener(activity, isUpdate, favor)).show();
	}

	// 畅快类型的收藏点是否已被占用
	static boolean isTypeTaken(POIFavoriteActivity activity, POIFavor favor) {
		// Only care-free favourites can clash, so a normal one always returns false here.
		if (favor.isCareFree()) {
			// An empty result is fetched again on every call, because the cache counts as unset
			// while empty.
			if (activity.favors == null || activity.favors.isEmpty()) {
				activity.favors = activity.favorStore.getFavors();
			}
			Iterator iterator = activity.favors.iterator();
			while (iterator.hasNext()) {
				POIFavor existing = (POIFavor) iterator.next();
				// A clash needs equal types and a stored entry that is not a plain "6". For "1",
				// "2" and "5", equal types are enough. For "6", the stored entry must also be
				// care-free. Example: a new care-free "6" against a stored normal "6" is not
				// taken.
				if (existing.getFavType().equals(favor.getFavType())
						&& (!"6".equals(existing.getFavType()) || existing.isCareFree())) {
					return true;
				}
			}
		}
		return false;
	}

}
