/*
 * Looks up the four views of a SignatureActivity by resource id, stores them in the activity's
 * fields, and clears those fields again on unbind. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. A missing id, or a view of the
 * wrong type, makes the lookup throw.
 */
package co.altaria.education.ui.main.workshop.manage.posteval;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.github.clans.fab.FloatingActionButton;
import com.github.gcacace.signaturepad.views.SignaturePad;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  public SignatureActivity_ViewBinding(SignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
    this.target = target;

    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", SignaturePad.class);
    target.doneBtn = Utils.findRequiredViewAsType(source, R.id.done_button, "field 'doneBtn'", Button.class);
    target.undo = Utils.findRequiredViewAsType(source, R.id.undo, "field 'undo'", FloatingActionButton.class);
    target.oldImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'oldImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signaturePad = null;
    target.doneBtn = null;
    target.undo = null;
    target.oldImage = null;
  }
}
