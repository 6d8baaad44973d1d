package d.f.a.d;

import android.os.Bundle;
import android.os.RemoteException;

import b.v.t;

import com.google.ads.mediation.AbstractAdViewAdapter;

import d.f.b.a.e.a.bo2;
import d.f.b.a.e.a.mh;

public final class h extends d.f.b.a.a.b0.a_2 {
    public final AbstractAdViewAdapter a;


    public h(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.a = abstractAdViewAdapter;
    }


    @Override
    public final void v() {
        // Nothing happens unless both adapter values are non-null.
        if (AbstractAdViewAdapter.zzb(this.a) != null && AbstractAdViewAdapter.zza(this.a) != null) {

            bo2 bo2Var = AbstractAdViewAdapter.zzb(this.a).a;
            Bundle extras;
            // Throwing null raises a NullPointerException.
            if (bo2Var == null) {
                throw null;
            }


            // A remote failure falls back to an empty Bundle, so extras are still forwarded below.
            try {
                if (bo2Var.e != null) {
                    extras = bo2Var.e.z();
                } else {
                    extras = new Bundle();
                }
            } catch (RemoteException e2) {

                t.K3("#007 Could not call remote method.", e2);
                extras = new Bundle();
            }

            mh mhVar = (mh) AbstractAdViewAdapter.zza(this.a);
            if (mhVar == null) {
                throw null;
            }
            t.l("#008 Must be called on the main UI thread.");
            t.H3("Adapter called onAdMetadataChanged.");
            try {
                mhVar.a.m0(extras);
            } catch (RemoteException e2) {
                t.K3("#007 Could not call remote method.", e2);
            }
        }
    }
}
