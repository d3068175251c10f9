/*
 * Supplies presenters, a remote data source and default model objects to the component, with every
 * method scoped @Singleton, so each object is built on first request and then shared by all
 * injection targets of the component. Database, Repository, ConnectionDetector and Context come
 * from other bindings of the component.
 */
package com.jalmevio.surveys.di.module;

import android.content.Context;

import com.jalmevio.surveys.model.Draft;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.model.data.remote.RemoteDataSource;
import com.jalmevio.surveys.ui.MainActivity.TabletPresenter;
import com.jalmevio.surveys.ui.draftactivity.DraftsActivityPresenter;
import com.jalmevio.surveys.ui.responses.ResponsesPresenter;
import com.jalmevio.surveys.utility.ConnectionDetector;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * This is a Dagger module. It provides the presenters and related model objects.
 */
@Module(includes = {DataModule.class})
public class PresenterModule {


    @Singleton @Provides
    DraftsActivityPresenter provideDraftsActivityPresenter(Database database){
        return new DraftsActivityPresenter(database);
    }

    @Singleton @Provides
    TabletPresenter provideMainActivityPresenter(RemoteDataSource remoteDataSource, Database database, ConnectionDetector detector, Context context){
        // The RemoteDataSource argument is the singleton from provideRemoteDataSource below, so
        // this presenter shares it with any other consumer.
        return new TabletPresenter(remoteDataSource,database,detector,context);
    }
    @Singleton @Provides
    ResponsesPresenter provideResponsesPresenter(Repository repository){
        return new ResponsesPresenter(repository);
    }
    @Singleton @Provides
    RemoteDataSource provideRemoteDataSource(Context context){
        return new RemoteDataSource(context, null);
    }
    @Singleton @Provides
    ReferenceRespondent provideReferenceRespondent(){
        // Built from fixed literals; because the one instance is shared, a change made through any
        // holder affects all of them.
        return new ReferenceRespondent(0, 0, "Title Question", "questionOneResponse", "questionTwoResponse", "getQuestionThreeResponse", 0, 0, "ResponseIdString");
    }

    @Singleton @Provides
    Survey provideSurvey(){
        // Default-constructed once, so every injected Survey is the same mutable object.
        return new Survey();
    }

   @Singleton @Provides
    Draft provideDraft(){
        // Like Survey, this single Draft is shared by every injection target that requests one.
        return new Draft();
    }
}
