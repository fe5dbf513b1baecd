/*
 * Hosts the game as a MIDlet: the first startApp builds, shows and threads it, while pause and
 * destroy stop its sounds.
 */
package Liquid;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class LiquidMidlet extends MIDlet{
    game g;
    protected boolean started;
    
    public void startApp (){
	// startApp runs again on resume after a pause, so this guard keeps a second game and thread
	// from being created.
	if(!started){
	    this.g = new game(this);
	    Display.getDisplay(this).setCurrent(g);
	    new Thread(g).start();
	    started = true;
	}
    }
    
    public void pauseApp (){
	g.threadstop = true;
	// the play screen is the one with sounds playing
	if(g.GameScreen == g.GamePlay){
	    try {
		g.soundplay[0].stop();
		g.soundplay[1].stop();
	    } catch (Exception e) {}
        }	
    }
    
    public void destroyApp(boolean b){
	// Any exception from stopping the players is swallowed so destruction still completes.
	try {
	    g.soundplay[0].stop();
	    g.soundplay[1].stop();
	} catch (Exception e) {}
    }
    
    public void constructorMainApp(){}
}
