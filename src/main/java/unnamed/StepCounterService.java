package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the step service (TodayStepService): today's step count. The service runs in
 * the app's own process, so asInterface hands back the service's own Stub.
 */
public interface StepCounterService extends IInterface {
    int getCurrentStep() throws RemoteException;

    abstract class Stub extends Binder implements StepCounterService {
        private static final String DESCRIPTOR = "unnamed.StepCounterService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static StepCounterService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (StepCounterService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
