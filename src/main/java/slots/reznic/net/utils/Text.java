/*
 * Draws text onto a jPCT FrameBuffer from a bitmap font. The constructor loads the glyph atlas
 * image from the app assets into a Texture, then parses a plain-text description asset into flat
 * int tables of glyph records and kerning pairs. getTextWidth, write and writeOneCenteredString
 * each walk the string character by character. For each character they look up its glyph with
 * getSymbParam and add any pair kerning from getKerning. They then either sum the scaled advances
 * or blit the glyph's atlas rectangle. If the description fails to load, every lookup returns
 * null, so text measures zero and nothing is drawn.
 */
package slots.reznic.net.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Text {
	
	/**
	 * Characters the parsers count as part of a number: the minus sign and the digits, so negative
	 * offsets and kerning amounts keep their sign.
	 */
	private char numSymbArray[] = { '-', '0', '1', '2', '3', '4', '5', '6', 
																				'7', '8', '9' };
	
	private Texture texture = null;
	/**
	 * Eight ints per glyph (dataNum), in file order. Index 0 is the character id used as the
	 * search key. By their use in the blits, 1 and 2 are the atlas x and y, 3 and 4 the source
	 * width and height, 5 and 6 the draw offsets, and 7 the advance.
	 */
	private int fontParamArray[] = null;
	/**
	 * Three ints per kerning pair (kerningdataNum): first id, second id, and the amount added to
	 * the pen x between them.
	 */
	private int kerningArray[] = null;
	
	private int dataNum = 8;
	private int kerningdataNum = 3;
	
  /**
   * Line height in unscaled pixels, taken from the size= value and made positive; the writers move
   * down by it, scaled, at each '\n'.
   */
  private int fontInitDim = 0; 
  
  /**
   * Both loads log their errors and swallow them, so a missing asset leaves texture or the glyph
   * tables null instead of failing construction.
   */
  public Text( Context context, String bitmapPath, String descPath ) {
    textureLoader( bitmapPath, context );
    fillTextData( descPath, context );
  }
  
  /**
   * dimension is a percentage, where 100 means native size. Advances are scaled with integer
   * division, for example 7 * 50 / 100 = 3. Kerning is added unscaled. Characters the font has no
   * glyph for, '\n' among them, take no room here and are not drawn by the writers.
   */
  public int getTextWidth( final String string, final int dimension ) {
    int lastSymbID = -1;
    int symbX = 0;
    for ( int i = 0; i < string.length(); ++ i ) {
      final int curSymbID = string.charAt( i );
      final int[] symbParam = getSymbParam( curSymbID );
      // An unknown character is skipped without breaking the kerning chain, since lastSymbID still
      // holds the glyph before it.
      if ( symbParam == null ) continue;
      final int kerning = getKerning( lastSymbID, curSymbID );
      if ( lastSymbID != -1 ) symbX += kerning;
      symbX += symbParam[ 7 ] * dimension / 100;
      lastSymbID = curSymbID; }
    return symbX; }
  
  public void writeOneCenteredString( final String string, final int x, 
                                      final int y, final int dimension, 
                                      final FrameBuffer fb ) {
    // The width is measured over the whole string with '\n' ignored. In a multi-line string every
    // line therefore starts at the same refX, derived from the total width: width 120 at x=400
    // starts each line at 340.
    final int length = getTextWidth( string, dimension );
    final int refX = x - length / 2;
    int lastSymbID = -1;
    int symbX = refX;
    int symbY = y;
    for ( int i = 0; i < string.length(); ++ i ) {
      if ( string.charAt( i ) != '\n' ) {
        final int curSymbID = string.charAt( i );
        final int[] symbParam = getSymbParam( curSymbID );
        if ( symbParam == null ) continue;
        final int kerning = getKerning( lastSymbID, curSymbID );
        if ( lastSymbID != -1 ) {
          symbX += kerning;
          // Copies the atlas rectangle at symbParam[1],[2] of size [3]x[4] to the pen position
          // plus the scaled glyph offset, stretched to the scaled size. The kerned branch and the
          // first-glyph branch issue the same blit.
          fb.blit( texture, symbParam[ 1 ], symbParam[ 2 ], 
                   symbX + symbParam[ 5 ] * dimension / 100, 
                   symbY + symbParam[ 6 ] * dimension / 100, 
                   symbParam[ 3 ], symbParam[ 4 ], 
                   symbParam[ 3 ] * dimension / 100, 
                   symbParam[ 4 ] * dimension / 100, 
                   100, false, null ); }
				else {
          fb.blit( texture, symbParam[ 1 ], symbParam[ 2 ], 
                   symbX + symbParam[ 5 ] * dimension / 100, 
                   symbY + symbParam[ 6 ] * dimension / 100, 
                   symbParam[ 3 ], symbParam[ 4 ], 
                   symbParam[ 3 ] * dimension / 100, 
                   symbParam[ 4 ] * dimension / 100, 
                   100, false, null ); }
        symbX += symbParam[ 7 ] * dimension / 100;
        lastSymbID = curSymbID; }
      else { symbY += fontInitDim * dimension / 100;
        symbX = refX;
        lastSymbID = -1; } } }
  
  public void write( final String string, final int x, final int y, 
                     final int dimension, final FrameBuffer fb ) {
    int lastSymbID = -1;
    int symbX = x;
    int symbY = y;
    for ( int i = 0; i < string.length(); ++ i ) {
      if ( string.charAt( i ) != '\n' ) {
        final int curSymbID = string.charAt( i );
        final int[] symbParam = getSymbParam( curSymbID );
        if ( symbParam == null ) continue;
        final int kerning = getKerning( lastSymbID, curSymbID );
        if ( lastSymbID != -1 ) {
          symbX += kerning;
          fb.blit( texture, symbParam[ 1 ], symbParam[ 2 ], 
              symbX + symbParam[ 5 ] * dimension / 100, 
              symbY + symbParam[ 6 ] * dimension / 100, 
              symbParam[ 3 ], symbParam[ 4 ], 
              symbParam[ 3 ] * dimension / 100, 
              symbParam[ 4 ] * dimension / 100, 
              100, false, null ); }
				else {
          fb.blit( texture, symbParam[ 1 ], symbParam[ 2 ], 
              symbX + symbParam[ 5 ] * dimension / 100, 
              symbY + symbParam[ 6 ] * dimension / 100, 
              symbParam[ 3 ], symbParam[ 4 ], 
              symbParam[ 3 ] * dimension / 100, 
              symbParam[ 4 ] * dimension / 100, 
              100, false, null ); }
        symbX += symbParam[ 7 ] * dimension / 100;
        lastSymbID = curSymbID; }
      else { symbY += fontInitDim * dimension / 100;
        symbX = x;
        lastSymbID = -1; } } }
  
  private void textureLoader( String location, Context context ) {
    try {
      BufferedInputStream bis = 
          new BufferedInputStream( context.getAssets().open( location ) );
      // The true flag asks jPCT to use the bitmap's alpha channel, so transparent atlas pixels
      // stay transparent.
      texture = new Texture( BitmapFactory.decodeStream( bis ), true );
      bis.close(); }
    catch ( IOException e ) {
      Log.v( "log", " couldn't load texture" );
      Log.v( "log", " " + e.toString() );
      Log.v( "log", " " + e.getMessage() ); } }
  
  private void fillTextData( String location, Context context ) {
    BufferedReader br = getBr( location, context );
    if ( br != null ) {
      fillTextDataArray( br ); } }
  
  private BufferedReader getBr( String location, Context context ) {
    BufferedReader br = null;
    try {
      final InputStream inputStream = context.getAssets().open( location );
      final InputStreamReader isr = new InputStreamReader( inputStream );
      br = new BufferedReader( isr );
      Log.v( "log", " description file is open " ); }
    catch ( IOException e ) {
      Log.v( "log", " couldn't open description file " );
      Log.v( "log", " " + e.toString() );
      Log.v( "log", " " + e.getMessage() ); }
    return( br ); }
  
  // parses the font description file line by line
  private void fillTextDataArray( BufferedReader br ) {
    try {
			String readedString;
			int buff;
			int kerningCount = 0;
    	int symbParamCount = 0;
			// Each line is tested against every key. The count lines must come before their
			// records, because they allocate the arrays that the record lines fill by running
			// index. A record before its count, or more records than counted, throws, and the
			// catch below ends parsing with the rows read so far.
			for ( ; br.ready() == true; ) {
				readedString = br.readLine();
				// getPositionAfterWord gives the index just past the key, and the first signed
				// number from there is read, with -1 meaning none found. A size of -32 becomes 32.
				if( checkString( readedString, "size=" ) == true ) {
					buff = getPositionAfterWord( readedString, "size=" );
					buff = getNumberAfterPosition( readedString, buff, -1 );
					if( buff != -1 ) { 
						if( buff < 0 ) 
							fontInitDim = -buff;
						else
							fontInitDim = buff;
					}
				}
				if ( checkString( readedString, "chars count" ) == true ) 
					initializeFontParamArray( getNumFromString( readedString, 0 ) );
				if ( checkString( readedString, "char id=" ) == true ) {
					addSymbParam( readedString, symbParamCount );
					++ symbParamCount; }
				if ( checkString( readedString, "kernings count=" ) == true ) 
					initializeKerningArray( getNumFromString( readedString, 0 ) );
				if ( checkString( readedString, "kerning first=" ) == true ) {
					addKerningParam( readedString, kerningCount );
					++ kerningCount; } }
      Log.v( "log", " description file reading finish " ); }
    catch ( Exception e ) {
      Log.v( "log", " couldn't read description file " );
      Log.v( "log", " " + e.toString() );
      Log.v( "log", " " + e.getMessage() ); }
    try { br.close(); }
    catch ( Exception e ) {
      Log.v( "log", " couldn't close br description file " );
      Log.v( "log", " " + e.toString() );
      Log.v( "log", " " + e.getMessage() ); } }

  // check main string for containing in it specific subString 
  private boolean checkString( final String checkedString, 
											         final String searchedString ) {
    // Builds buff while each appended character equals the pattern character at the same index,
    // and empties it on a mismatch without retrying that character as a new start. A full match is
    // reported when one more character follows it or when it ends the string.
    if ( searchedString.length() <= checkedString.length() ) {
			String buff = "";
			for ( int i = 0; i < checkedString.length(); ++ i ) {
				buff += checkedString.charAt( i );
				if ( buff.length() > searchedString.length() ) return( true );
				if ( buff.charAt( buff.length() - 1 ) 
						== searchedString.charAt( buff.length() - 1 ) );
				else buff = ""; }
			if ( buff.length() == searchedString.length() )
      	return( true ); 
			else return( false ); }
    else return( false ); }
  
  private void initializeFontParamArray( int symbNum ) {
		fontParamArray = new int[ dataNum * symbNum ]; }
  
  private void initializeKerningArray( int dimension ) {
		kerningArray = new int[ kerningdataNum * dimension ]; }
  
  /**
   * Stores the line's first eight numbers as record number count. For example, 'char id=65 x=10
   * y=0 ...' writes 65, then 10, then 0 from index dataNum*count onward.
   */
  private void addSymbParam( String checkedString, int count ) {
		for ( int i = 0; i < dataNum; ++i )
			fontParamArray[ dataNum * count + i ] 
					= getNumFromString( checkedString, i ); }
  
  private void addKerningParam( String checkedString, int count ) {
		for ( int i = 0; i < kerningdataNum; ++ i )
			kerningArray[ kerningdataNum * count + i ] 
					= getNumFromString( checkedString, i ); }
  
  /**
   * Returns the zero-based numPosition-th run of '-' and digit characters, where any other
   * character ends a run. For 'kerning first=65 second=86 amount=-2', positions 0, 1 and 2 give
   * 65, 86 and -2. If there are fewer runs, tempNum stays empty and Integer.valueOf throws
   * NumberFormatException.
   */
  private int getNumFromString( final String checkedString, 
                                final int numPosition ) {
    int numCount = 0;
    String tempNum = "";
    boolean numFlag = false;
    for ( int i = 0; i < checkedString.length(); ++ i ) {
      if ( charFilter( checkedString.charAt( i ), numSymbArray ) ) {
      	if ( numFlag == false ) numFlag = true;
      	if ( numCount == numPosition )
      		tempNum += checkedString.charAt( i ); } 
			else { 
				if ( numFlag == true ) { 
					numFlag = false; 
					++ numCount ; } } } 
		return( Integer.valueOf( tempNum ) ); }
  
  private static boolean charFilter( final char symb, final char[] array ) {
    for ( int i = 0; i < array.length; ++ i )
      if ( symb == array[ i ] )
        return( true );
    return( false ); }
	
	// binary search of the symbol's parameters by its id
	private int[] getSymbParam( int symbID ) {
		int array[] = null;
		int first = 0;
		int last = 0;
		if( fontParamArray == null )
			Log.v( "app", " fontParamArray is null " );
		else {
			// Bounds count records, not ints: the half-open range [first, last) spans
			// fontParamArray.length / dataNum records. The ids must therefore be in ascending
			// order as read from the file. A found record is returned as a fresh copy.
			last = fontParamArray.length / dataNum;
			if( fontParamArray.length > dataNum ) {
				while( first < last ) {
					int mid = first + ( last - first ) / 2;
					if( symbID == fontParamArray[ mid * dataNum ] ) {
						array = new int[ dataNum ];
						for( int i = 0; i < dataNum; ++ i )
							array[ i ] = fontParamArray[ mid * dataNum + i ];
						return( array ); }
					else { 
						if( symbID < fontParamArray[ mid * dataNum ] )
							last = mid;
						else
							first = mid + 1; } } }
			else { 
				// With a single record, the table array itself is returned instead of a copy.
				if( symbID != fontParamArray[ 0 ] ) {
				  Log.v( "app", " symbID != fontParamArray[ 0 ] " ); }
				else {
				  return( fontParamArray ); } } }
	 return( array ); }
  
	/**
	 * Linear scan where the first entry matching both ids wins. It returns 0 when there is no
	 * table, no match, or either id is -1 (start of text or of a line).
	 */
	private int getKerning( int firstSymbID, int secondSymbID ) {
		if( kerningArray == null || firstSymbID == -1 || secondSymbID == -1 );
    else {
      if( kerningArray.length > 0 ) {
    		for( int i = 0; i < kerningArray.length / kerningdataNum; ++ i ) {
    			if( firstSymbID == kerningArray[ i * kerningdataNum ] 
    			    && secondSymbID == kerningArray[ i * kerningdataNum + 1 ] ) 
    				return( kerningArray[ i * kerningdataNum + 2 ] ); } } }
		return( 0 ); }
  
	/**
	 * Uses the same matching as checkString, but returns the index just past the match. For
	 * 'size=' in 'info size=32' it returns 10, the index of '3'. It returns the string length when
	 * the match ends the string, and -1 when nothing matched.
	 */
	private int getPositionAfterWord( final String checkedString, 
											              final String searchedString ) {
    if ( searchedString.length() <= checkedString.length() ) {
			String buff = "";
			for ( int i = 0; i < checkedString.length(); ++ i ) {
				buff += checkedString.charAt( i );
				if ( buff.length() > searchedString.length() ) return( i );
				if ( buff.charAt( buff.length() - 1 ) 
					== searchedString.charAt( buff.length() - 1 ) );
				else buff = ""; }
			if ( buff.length() == searchedString.length() )
      	return( checkedString.length() ); 
			else return( -1 ); }
    else return( -1 ); }
  
	/**
	 * Skips non-number characters from position and returns the first run of '-' and digits as an
	 * int. It returns nullValue when position is at or past the end, or when no run follows.
	 */
	private int getNumberAfterPosition( final String checkedString, 
											                final int position, 
											                final int nullValue ) {
		if( position < checkedString.length() ) {
			int number = nullValue;
			String buff = "";
			for( int i = position; i < checkedString.length(); ++ i ) {
				if( charFilter( checkedString.charAt( i ), numSymbArray ) )
					buff += checkedString.charAt( i );
				else {
					if( buff.length() > 0 ) {
						number = Integer.valueOf( buff ); 
						return( number ); }
					else buff = ""; } }
			if( buff.length() > 0 )
				return( Integer.valueOf( buff ) ); }
		return( nullValue ); }

  }
