/*
 * Hosts the game's GL surface. The constructor picks an EGL config that asks for a 16-bit depth
 * buffer and attaches a SlotsRenderer. Touch input is routed by the global Param.gameState. In
 * GAME state, while help is shown, touches inside the help area drag MainController's help scroll
 * offset between its limits. All other touches go to every interface button.
 */
package slots.reznic.net.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

import slots.reznic.net.controllers.MainController;
import slots.reznic.net.mangers.SlotsInterfaceManager;
import slots.reznic.net.mangers.SlotsObjectManager;
import slots.reznic.net.utils.Param;

import utils.reznic.net.Utils;

public class SlotsGLSV extends GLSurfaceView {
  private SlotsRenderer slotsRenderer = null;
  
  public SlotsGLSV( Context context ) {
    super( context );
    setEGLConfigChooser( new EGLConfigChooser() {
      @Override
      public EGLConfig chooseConfig( EGL10 egl, EGLDisplay display ) {
        // request a config with a 16 bit depth buffer
        int[] attributes = new int[] { EGL10.EGL_DEPTH_SIZE, 16, 
                                       EGL10.EGL_NONE };
        EGLConfig[] configs = new EGLConfig[ 1 ];
        int[] result = new int[ 1 ];
        // A single config is requested and the first slot is returned; if nothing matches,
        // configs[0] is still null.
        egl.eglChooseConfig( display, attributes, configs, 1, result );
        return configs[ 0 ]; } } );
    
    slotsRenderer = new SlotsRenderer();
    // GLSurfaceView only accepts a config chooser set before setRenderer, so this order is
    // required.
    setRenderer( slotsRenderer ); }
  
  @Override
  public void surfaceChanged( SurfaceHolder holder, int format, int w, int h ) {
    super.surfaceChanged( holder, format, w, h );
    Utils.LOG.d( getClass(), "surfaceChanged "  );}
  
  @Override
  public void surfaceCreated( SurfaceHolder holder ) {
    super.surfaceCreated( holder );
    Utils.LOG.d( getClass(), "surfaceCreated "  ); }
  
  @Override
  public void surfaceDestroyed( SurfaceHolder holder ) {
    super.surfaceDestroyed( holder );}
  
  @Override
  public boolean onTouchEvent( MotionEvent motionEvent ) {
    // Only GAME state handles input; other states go to default, and the event is still reported
    // as consumed.
    switch ( Param.gameState ) {
      case		GAME:	
        // Returning false declines the event; for a down event, Android then withholds the rest of
        // that gesture from this view.
        if ( SlotsInterfaceManager.buttonObjects == null ) return( false );
        if ( MainController.touchPermission == false )
          MainController.checkTouchPermission( motionEvent );
        // The help branch runs once per button for the same event. After the first pass helpTouchY
        // already equals the current y, so later passes add 0.
        for ( int i = 0; i < SlotsInterfaceManager.buttonObjects.size(); ++ i ) {
          // The help area is the band between the upper and bottom frames, minus a strip on the
          // right edge as wide as the first left-frame sprite. Drawn size is the sprite size on
          // screen times getDimension()/1000.
          if ( Param.gameProcessState == Param.GAME_PROCESS_STATE.HELP 
              && motionEvent.getY() > SlotsObjectManager
                                      .slotsGameSceneUpperFrame.getSprite()
                                      .getHeightOnScreen()
                                      * SlotsObjectManager
                                      .slotsGameSceneUpperFrame.getDimension()
                                      /1000
              && motionEvent.getY() < Param.screenHeight
                                      - SlotsObjectManager
                                      .slotsGameSceneBottomFrame.getSprite()
                                      .getHeightOnScreen()
                                      * SlotsObjectManager
                                      .slotsGameSceneBottomFrame.getDimension()
                                      / 1000
              && motionEvent.getX() < Param.screenWidth
                                      - SlotsObjectManager.slotsGameSceneLeftFrame[ 0 ]
                                      .getSprite().getWidthOnScreen()
                                      * SlotsObjectManager.slotsGameSceneLeftFrame[ 0 ]
                                      .getDimension() / 1000 ) 
            switch ( motionEvent.getAction() ) {
                case MotionEvent.ACTION_MOVE:
                  // newY is the drag since the last recorded y. With helpY 100, last y 300 and new
                  // y 280, it is -20, giving helpY 80 if that lies strictly inside the limits;
                  // otherwise helpY clamps to the nearer limit. helpTouchY is refreshed on every
                  // path so deltas are not counted twice.
                  int newY = ( int )motionEvent.getY() - MainController.helpTouchY;
                  if ( MainController.helpY + newY > MainController.helpUpperLimit 
                      && MainController.helpY + newY < MainController.helpLowerLimit ) {
                    MainController.helpY += newY;
                    MainController.helpTouchY = ( int )motionEvent.getY(); }
                  else if ( MainController.helpY + newY <= MainController.helpUpperLimit ) {
                    MainController.helpY = MainController.helpUpperLimit;
                    MainController.helpTouchY = ( int )motionEvent.getY(); }
                  else {
                    MainController.helpY = MainController.helpLowerLimit;
                    MainController.helpTouchY = ( int )motionEvent.getY(); }
                  break;
                case MotionEvent.ACTION_DOWN:
                  MainController.helpTouchX = ( int )motionEvent.getX(); 
                  MainController.helpTouchY = ( int )motionEvent.getY(); }
            else SlotsInterfaceManager.buttonObjects.get( i )
                .setMotionEvent( motionEvent ); }
      // GAME has no break and falls through into default, which only breaks.
      default:	break; } 
    return true; } }
