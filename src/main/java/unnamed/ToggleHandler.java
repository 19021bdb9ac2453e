/*
 * Responds to a boolean by dismissing any dialog on show and opening an error dialog chosen from
 * the flag and the controller's support availability. Nothing is created when the controller's
 * dialogs field is null.
 */
package unnamed;

public final class ToggleHandler extends t61 implements km0 {
   public final ErrorDialogHost controller;

   public ToggleHandler(ErrorDialogHost controller) {
      super(1);
      this.controller = controller;
   }

   @Override
   public Object b(Object input) {
      boolean booleanValue = (Boolean)input;
      ErrorDialogHost.DialogPresenter presenter = this.controller.dialogs;
      if (presenter != null) {
         presenter.dismiss();
      }

      if (booleanValue) {
         ErrorDialogHost host = this.controller;
         if (host.supportAvailable) {
            AlertDialogFragment.Factory factory = host.dialogs;
            if (factory != null) {
               factory.create(new ErrorBlock.GenericServerErrorWithSupport(0, 0, 0, 0, false, null, null, 127), new SupportErrorActions(this.controller));
            }
         } else {
            AlertDialogFragment.Factory factory = host.dialogs;
            if (factory != null) {
               factory.create(new ErrorBlock.GenericServerErrorWarning(0, 0, 0, false, null, null, 63), new ServerWarningActions(this.controller));
            }
         }
      } else {
         AlertDialogFragment.Factory factory = this.controller.dialogs;
         if (factory != null) {
            factory.create(new ErrorBlock.FatalNetworkError(0, 0, 0, false, null, null, 63), new NetworkErrorActions(this.controller));
         }
      }

      return ax2.a;
   }
}
