/*
 * Dagger module that supplies a single PaymentDialog, built from the context, local storage and
 * the org and forward REST services that the object graph already provides.
 */
package rocks.konzertmeister.production.dialog.payment.ioc;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.ForwardRestService;
import rocks.konzertmeister.production.service.rest.OrgRestService;

@Module
public class PaymentModule {

    /**
     * Singleton scope makes the component reuse one dialog instance for every injection point,
     * rather than building one per request.
     */
    @Provides @Singleton
    public PaymentDialog providePaymentDialog(Context context,
                                              LocalStorage localStorage,
                                              OrgRestService orgRestService,
                                              ForwardRestService forwardRestService){
        return new PaymentDialog(context, localStorage, orgRestService, forwardRestService);
    }
}
