/*
 * An AlertDialog built in code around a single-line text field. This dialog listens to OK, and
 * Cancel has no listener, so Cancel only dismisses. On OK, the trimmed text is stored and copied
 * into the static Livescore.userName. The running app and later starts therefore see the same
 * name.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.valbevia.livescore3.Livescore;
import com.valbevia.livescore3.LivescoreComments;
import com.valbevia.livescore3.R;

/**
 * Asks the "anonymous" user for a name, which is kept as "username" in MyPrefsFile and used for
 * comments and likes from then on. An empty name changes nothing.
 */
public final class LoginPromptDialog extends AlertDialog implements DialogInterface.OnClickListener
{
	private final LivescoreComments comments;
	private final EditText nameField;

	public LoginPromptDialog(LivescoreComments comments)
	{
		super(comments);
		this.comments = comments;
		nameField = new EditText(comments);
		nameField.setSingleLine(true);
		// A view id lets Android save and restore the typed text along with the dialog's state.
		nameField.setId(android.R.id.edit);
		setTitle(R.string.enter_name);
		setView(nameField);
		setButton(BUTTON_POSITIVE, comments.getString(android.R.string.ok), this);
		setButton(BUTTON_NEGATIVE, comments.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Trimming first makes input of only spaces count as empty: "   " becomes "" of length 0,
		// and nothing is saved.
		String name = nameField.getText().toString().trim();
		if (name.length() > 0)
		{
			SharedPreferences.Editor editor = comments.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
			editor.putString("username", name);
			// commit writes synchronously, so the name is on disk before the static copy is
			// updated.
			editor.commit();
			Livescore.userName = name;
		}
	}
}
