/*
 * Factory that builds a PaymentDialog by pulling each dependency from its Provider and passing
 * them to PaymentModule.providePaymentDialog. The constructor and the static create method only
 * store the module and the providers, so nothing is resolved until get() runs. The static
 * providePaymentDialog adds a null check on the module's result.
 */
package rocks.konzertmeister.production.dialog.payment.ioc;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.ForwardRestService;
import rocks.konzertmeister.production.service.rest.OrgRestService;

/**
 * Holds no instance cache: each get() call asks every provider again and constructs a fresh
 * dialog, so any reuse depends on scoping applied around this factory.
 */
public final class PaymentModule_ProvidePaymentDialogFactory implements Factory<PaymentDialog> {
  private final PaymentModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<OrgRestService> orgRestServiceProvider;

  private final Provider<ForwardRestService> forwardRestServiceProvider;

  public PaymentModule_ProvidePaymentDialogFactory(
      PaymentModule module,
      Provider<Context> contextProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<OrgRestService> orgRestServiceProvider,
      Provider<ForwardRestService> forwardRestServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localStorageProvider = localStorageProvider;
    this.orgRestServiceProvider = orgRestServiceProvider;
    this.forwardRestServiceProvider = forwardRestServiceProvider;
  }

  /**
   * Dependencies are fetched in the order of the module method's parameters: context, local
   * storage, org service, then forward service.
   */
  @Override
  public PaymentDialog get() {
    return providePaymentDialog(
        module,
        contextProvider.get(),
        localStorageProvider.get(),
        orgRestServiceProvider.get(),
        forwardRestServiceProvider.get());
  }

  public static PaymentModule_ProvidePaymentDialogFactory create(
      PaymentModule module,
      Provider<Context> contextProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<OrgRestService> orgRestServiceProvider,
      Provider<ForwardRestService> forwardRestServiceProvider) {
    return new PaymentModule_ProvidePaymentDialogFactory(
        module,
        contextProvider,
        localStorageProvider,
        orgRestServiceProvider,
        forwardRestServiceProvider);
  }

  /**
   * Usable without a factory instance; it throws with the given message if the module method
   * returns null.
   */
  public static PaymentDialog providePaymentDialog(
      PaymentModule instance,
      Context context,
      LocalStorage localStorage,
      OrgRestService orgRestService,
      ForwardRestService forwardRestService) {
    return Preconditions.checkNotNull(
        instance.providePaymentDialog(context, localStorage, orgRestService, forwardRestService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
