/*
 * Stand-in for the manager of the Vserv ad network, an ad service that is not
 * rebuilt here. It shows no ad: showAtEnd() only ends the MIDlet, so that the
 * menu's Exit ends the game.
 */
package Liquid;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
