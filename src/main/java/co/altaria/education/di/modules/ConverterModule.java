/*
 * Binds the leaderboard and news converter interfaces to their implementations. Neither needs any
 * input, and both are @Singleton, so a component keeps one instance of each and shares it with
 * every injection point.
 */
package co.altaria.education.di.modules;

import co.altaria.education.ui.leaderboard.LeaderboardDisplayModelConverter;
import co.altaria.education.ui.leaderboard.LeaderboardDisplayModelConverterImpl;
import co.altaria.education.ui.news.NewsDTOToNewsConverter;
import co.altaria.education.ui.news.NewsDTOToNewsConverterImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ConverterModule {

    @Provides
    @Singleton
    LeaderboardDisplayModelConverter providerLeaderboardDisplayModelConverter() {
        return new LeaderboardDisplayModelConverterImpl();
    }

    @Provides @Singleton NewsDTOToNewsConverter provideArticleResponseXMLDTOToModelConverter() {
        return new NewsDTOToNewsConverterImpl();
    }

}
