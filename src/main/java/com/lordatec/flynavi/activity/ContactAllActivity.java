/*
 * Shows the user's contact list and, when needed, fills it by running a contact sync, then tells
 * the caller whether any entry was marked. onCreate builds the views and picks one of three paths:
 * a first-sync notice dialog, showing favorites already stored by FavoriteListProvider, or
 * starting ContactSyncTask straight away. refreshList hands a list to ContactAllAdapter and shows
 * or hides the ListView. markSelectedItem and onActivityResult set resultChanged, and finish turns
 * that flag into RESULT_OK for the caller. startForResult launches with request code 1001, the
 * same code onActivityResult checks.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.SortableListItem;
import com.lordatec.flynavi.provider.AppSettings;
import com.lordatec.flynavi.provider.FavoriteListProvider;
import com.lordatec.flynavi.provider.FriendManager;
import com.lordatec.flynavi.provider.NavigationHelper;
import com.lordatec.flynavi.view.adapter.ContactAllAdapter;
import com.lordatec.flynavi.view.dialog.MessageDialog;

import java.util.Collection;
import java.util.List;

public class ContactAllActivity extends AbsActivity {
    ContactAllAdapter contactAdapter;
    private ImageButton synButton;
    TextView tipsText;
    /**
     * Becomes true once an entry has been marked; finish reports RESULT_OK only when it is set,
     * otherwise the caller gets the default result.
     */
    private boolean resultChanged = false;
    AppSettings guideProvider;
    FavoriteListProvider contactProvider;
    NavigationHelper accountProvider;
    private ListView contactList;
    FriendManager syncProvider;

    /**
     * A null list and an empty list are treated alike: both make the list INVISIBLE, which keeps
     * its layout space, while a list with at least one item makes it VISIBLE.
     */
    final void refreshList(List results) {
        boolean showList;
        boolean isEmpty;
        isEmpty = results == null || results.isEmpty();
        if (isEmpty)
            showList = false;
        else
            showList = true;

        if (showList) {
            contactList.setVisibility(View.VISIBLE);
        } else {
            contactList.setVisibility(View.INVISIBLE);
        }
        // The list is passed to the adapter as it came in, even when null or empty, so the adapter
        // never keeps the rows it had before.
        contactAdapter.setItems(results);
        contactAdapter.notifyDataSetChanged();
    }

    final void markSelectedItem() {
        // The flag is set before the position check, so finishing reports RESULT_OK even when no
        // row is selected (position below 0).
        resultChanged = true;
        int position = contactAdapter.getSelectedPosition();
        if (position >= 0) {
            // Assumes every adapter item is a SortableListItem; the chosen item is regrouped in
            // place and the adapter is then told to redraw.
            SortableListItem sortedOrderItem = (SortableListItem) contactAdapter.getItems().get(position);
            sortedOrderItem.setGroup(SortableListItem.TYPE_FOOTER);
            contactAdapter.notifyDataSetChanged();
        }
    }

    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, ContactAllActivity.class);
        // The caller must handle request code 1001 in its own onActivityResult to receive this
        // screen's RESULT_OK.
        activity.startActivityForResult(intent, 1001);
    }

    // 打开短信编辑界面，预填收件人和内容
    void sendSms(String number, String content) {
        // ACTION_SENDTO with an smsto: URI sends the intent to messaging apps; the number becomes
        // the recipient and the sms_body extra becomes the draft text.
        Uri uri = Uri.parse("smsto:" + number);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", content);
        startActivity(intent);
    }

    @Override
    protected final void releaseResources() {
    }

    @Override
    public void finish() {
        // ContactLoadThread is started on every close, before the result is set.
        new ContactLoadThread(this).start();
        // setResult must run before super.finish(), or the caller would not receive RESULT_OK.
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child screen started with request code 1001 that returns RESULT_OK marks the adapter's
        // selected item; any other code or result only reaches the superclass.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            markSelectedItem();
            resultChanged = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_contact_all);
        contactProvider = new FavoriteListProvider(this);
        syncProvider = new FriendManager(this);
        guideProvider = new AppSettings(this);
        accountProvider = new NavigationHelper(this);
        synButton = (ImageButton) super.findViewById(R.id.ibContactAllSyn);
        tipsText = (TextView) super.findViewById(R.id.tvLContactListTips);
        // The tips line starts hidden and nothing in this screen shows it again.
        tipsText.setVisibility(View.GONE);
        contactAdapter = new ContactAllAdapter(this);
        contactList = (ListView) findViewById(R.id.lvLContactList);
        // The list stays hidden until refreshList receives a non-empty list.
        contactList.setVisibility(View.INVISIBLE);
        contactList.setAdapter(contactAdapter);
        synButton.setOnClickListener(new ContactSyncClickListener(this));
        contactList.setOnItemClickListener(new ContactItemClickListener(this));
        contactAdapter.setListener(new ContactAdapterListener(this));
        String title = getString(R.string.contact_import);
        TextView titleTextView = (TextView) findViewById(R.id.tvTitle);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(title);
        // The "Guide" extra defaults to true, so a launch through startForResult, which puts no
        // extras, always takes the guide branch.
        boolean guide = getIntent().getBooleanExtra("Guide", true);
        if (guide) {
            boolean firstSyn = guideProvider.isFirstSyncContact();
            // On the first sync a notice dialog is shown: cancelling runs ContactAllFinishListener
            // and confirming runs ContactSyncDialogListener, and no list is loaded here.
            if (firstSyn) {
                View adv = LayoutInflater.from(this)
                        .inflate(R.layout.view_dialog_syn_contact, null);
                new MessageDialog(this)
                        .setTitleText(getString(R.string.important_note))
                        .setCustomView(adv)
                        .setCancelListener(new ContactAllFinishListener(this))
                        .setConfirmListener(new ContactSyncDialogListener(this))
                        .show();
            } else {
                Collection favorites = contactProvider.loadFavorites();
                // Stored favorites are shown right away; only a null or empty store starts a fresh
                // sync.
                boolean noData = favorites == null || favorites.isEmpty();
                if (noData) {
                    new ContactSyncTask(this, this,
                            getString(R.string.contact_syn_loading)).execute();
                } else {
                    refreshList(contactProvider.loadFavorites());
                }
            }
        } else {
            // With "Guide" set to false, the dialog and the stored favorites are both skipped and
            // a sync always runs.
            new ContactSyncTask(this, this,
                    getString(R.string.contact_syn_loading)).execute();
        }
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerInvalidSessionReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterInvalidSessionReceiver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            // Back goes through this class's finish() so the load thread starts and the result is
            // set; returning true consumes the key, and every other key goes to the superclass.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }
}
