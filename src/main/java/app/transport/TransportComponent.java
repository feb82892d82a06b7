/*
 * Builds the object graph behind TransportRuntime for one Context. A context holder feeds the
 * database, schema and module factories, and those feed one shared event-scheduler provider. The
 * scheduler, the database provider and the background executor then feed the configuration,
 * event-store and uploader factories, which one TransportComponentBuilder combines. Each wired
 * factory is wrapped with SingletonProvider.of and exposed through the public provider fields.
 * TransportRuntime.getInstance reads transportFactoryProvider. All wiring happens in the
 * constructor, so the component is complete once it returns.
 */
package app.transport;

import android.content.Context;

import backend.DatabaseFactory;
import backend.DatabaseQueryFactory;
import inject.ContextHolder;
import inject.SingletonProvider;
import persistence.EventScheduler;
import persistence.EventSchedulerFactory;
import persistence.ModuleBuilder;
import persistence.SchemaFactory;
import providers.Provider;
import scheduling.ClockConfigFactory;
import scheduling.ConfigurationFactory;
import scheduling.SchedulingFactory;
import time.UptimeClock;
import uploading.EventStoreFactory;
import uploading.UploaderFactory;

import java.util.concurrent.Executor;

public final class TransportComponent extends RuntimeComponent {
    public Provider databaseProvider;
    public ModuleBuilder moduleBuilder;
    public ContextHolder contextHolder;

    /**
     * A null Context fails here with a NullPointerException, before any factory captures it.
     */
    public TransportComponent(Context context) {
        if (context == null) {
            throw new NullPointerException("instance cannot be null");
        }
        // The holder goes into the field first; every factory below then gets that same
        // ContextHolder, through the local copy, contextHolder2 or the field.
        ContextHolder contextHolder = new ContextHolder<>(context);
        this.contextHolder = contextHolder;
        UptimeClock uptimeClock = UptimeClock.Holder.INSTANCE;
        DatabaseQueryFactory databaseQuery = new DatabaseQueryFactory(contextHolder);
        DatabaseFactory databaseFactory = new DatabaseFactory(this.contextHolder, databaseQuery);
        // databaseProvider must be assigned here, before the configuration and event-store
        // factories read the field below; reading it earlier would hand them null.
        this.databaseProvider = SingletonProvider.of(databaseFactory);
        ContextHolder contextHolder2 = this.contextHolder;
        ModuleBuilder builder = new ModuleBuilder(contextHolder2);
        this.moduleBuilder = builder;
        Provider schemaProvider = SingletonProvider.of(new SchemaFactory(contextHolder2));
        EventSchedulerFactory schedulerFactory = new EventSchedulerFactory(this.moduleBuilder, schemaProvider);
        // This one scheduler provider is passed for several parameters of the factories below, so
        // they all draw from the same wrapped EventSchedulerFactory.
        Provider scheduler = SingletonProvider.of(schedulerFactory);
        this.schedulerProvider = scheduler;
        ClockConfigFactory clockConfig = new ClockConfigFactory(uptimeClock);
        SchedulingFactory scheduling = new SchedulingFactory(this.contextHolder, scheduler, clockConfig);
        // backgroundExecutor is a field initializer declared after the constructor, but Java runs
        // field initializers before the constructor body, so it is already set here.
        Provider<Executor> executor = this.backgroundExecutor;
        ConfigurationFactory configurationFactory = new ConfigurationFactory(executor, this.databaseProvider, scheduling, scheduler, scheduler);
        EventStoreFactory eventStoreFactory = new EventStoreFactory(this.contextHolder, this.databaseProvider, scheduler, scheduling, executor, scheduler, scheduler);
        UploaderFactory uploaderFactory = new UploaderFactory(executor, scheduler, scheduling, scheduler);
        this.transportFactoryProvider = SingletonProvider.of(new TransportComponentBuilder(configurationFactory, eventStoreFactory, uploaderFactory));
    }

    public Provider<Executor> backgroundExecutor = SingletonProvider.of(ExecutorFactory.Holder.INSTANCE);
    public Provider<EventScheduler> schedulerProvider;
    public Provider<TransportRuntime> transportFactoryProvider;
}
