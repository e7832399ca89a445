/*
 * Draws each frame on the GL thread according to the global game state. LOADING draws the loading
 * screen and GAME runs MainController.executive(), each between a clear to white and a display on
 * the shared Param.fb, paced by an FPS limiter. When the surface is created, it puts the game into
 * LOADING, deletes existing objects and posts a delayed first message to SlotsHandler.
 */
package slots.reznic.net.view;

import android.opengl.GLSurfaceView;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import slots.reznic.net.activity.SlotsActivity;
import slots.reznic.net.controllers.MainController;
import slots.reznic.net.mangers.SlotsHandler;
import slots.reznic.net.utils.AbstractUtilsAPI;
import slots.reznic.net.utils.Param;

import utils.reznic.net.FPS;
import utils.reznic.net.Utils;

public class SlotsRenderer implements GLSurfaceView.Renderer {
  
  private RGBColor rgbColor = null;
  
  public static SlotsHandler slotsHandler = null;
  
  private FPS fps = null;
  
  

  public SlotsRenderer() {
    fps = new FPS( Param.FPS );
    
    AbstractUtilsAPI.logI( getClass(), "SlotsRenderer() " );
    
    // Clearing handlerFlag lets the next onSurfaceCreated start loading again for this new
    // renderer.
    MainController.handlerFlag = false;
    slotsHandler = new SlotsHandler();
    
    rgbColor = new RGBColor( 255, 255, 255 ); }
  
  @Override
  public void onDrawFrame( GL10 gl ) {
    switch ( Param.gameState ) {
      case	LOADING:
        fps.startIteration();
        Param.fb.clear();
        Param.fb.clear( rgbColor );
        if ( SlotsActivity.loadingScreen != null ) 
          SlotsActivity.loadingScreen.draw();
        Param.fb.display();
        fps.compensate(); 
        break;
      case	GAME:	
        fps.startIteration();
        Param.fb.clear();
        Param.fb.clear( rgbColor );
        MainController.executive();
        Param.fb.display();
        fps.compensate();
        break;
      default:	
        break;	
    } }
  
  @Override
  public void onSurfaceChanged( GL10 gl, int w, int h ) {
    // Param.fb is rebuilt on every size change, the old one disposed. GLSurfaceView calls this
    // before the first onDrawFrame.
    if ( Param.fb != null ) Param.fb.dispose();
    Param.fb = new FrameBuffer( gl, w, h ); }
  
  @Override
  public void onSurfaceCreated( GL10 gl, EGLConfig config ) {
    Utils.LOG.d( getClass(), "onSurfaceCreated " + System.currentTimeMillis() );
    // handlerFlag makes loading start once per renderer, although onSurfaceCreated runs again
    // whenever the GL context is recreated.
    if ( MainController.handlerFlag == false ) {
      MainController.handlerFlag = true;
      try {
        AbstractUtilsAPI.logI( getClass(), 
                               "onSurfaceCreated(): starting handler " );
        Param.gameState = Param.SLOTS_GAME_STATE.LOADING;
        SlotsActivity.deleteAll();
        slotsHandler.sendEmptyMessageDelayed( 0, 10 ); }
      catch (Exception e ) { AbstractUtilsAPI.logE( getClass(), e ); } } } }
