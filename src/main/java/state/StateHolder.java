/*
 * Declares a final class whose five public methods take or return an active flag, an int mode and
 * an Android Bundle; each body is throw null, which raises NullPointerException when called.
 */
package state;

import android.os.Bundle;

public final class StateHolder
{
    
    public boolean isActive()
    {
        throw  null ;
    }
    
    public void setMode( int deviceMode )
    {
        throw  null ;
    }
    
    public int getMode()
    {
        throw  null ;
    }
    
    public void restoreState( Bundle savedState )
    {
        throw  null ;
    }
    
    public Bundle saveState()
    {
        throw  null ;
    }
}
