package rocks.konzertmeister.production.ioc;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class ContextModule {

    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    /**
     * Unscoped: every get() of the provider returns the application context held here.
     */
    @Provides
    Context provideContext() {
        return context;
    }
}
