import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet entry point; it owns the single Display and the Game canvas that every screen switches
 * back to.
 */
public class Aladdin extends MIDlet {

    public Display display;

      public Aladdin(){
      // The Display is fetched before the Game is built, since the Game receives this MIDlet and
      // may reach its display.
      display = Display.getDisplay(this);
      canvas =  new Game(this);     }

    public Game canvas=null;
    protected void startApp() {
          // The Game canvas paints the intro itself (logo, then splash) before the menus.
          display.setCurrent(canvas);
    }
     protected void startAppBackup(Aladdin aladdin) {
         display.setCurrent(canvas);
    }

      public void pauseApp() {
      }
      public void destroyApp(boolean unconditional) {
        // Drop references to the canvas and display
        try {
          canvas = null;
          display = null;
        }
        catch (Exception ex) {
           canvas.exitGame(true);
        }
      }
      /**
       * Call this method to exit the MIDlet.
       * It releases MIDlet resources and notifies
       * the application manager that this MIDlet has been destroyed.
       */

      public void exitMIDlet() {
        try {
          // Cleanup runs before notifyDestroyed, because the application manager may end the
          // MIDlet once notified.
          destroyApp(false);
          this.notifyDestroyed();
        }
        catch (Exception ex) {
          canvas.exitGame(true);
        }
      }

       public void alertError(String msg) {
        try {
          Alert alert = new Alert("Error", msg, null, AlertType.ERROR);
          Displayable current = display.getCurrent();
          // Do not allow two alerts to show at once
          if (!(current instanceof Alert)) {
            // The two-argument setCurrent returns to the previous screen when the alert is
            // dismissed, so the user lands back where the error happened.
            display.setCurrent(alert, current);
          }  }
        catch (Exception ex) {
          canvas.exitGame(true);
            ex.printStackTrace();
        }
      }

}
