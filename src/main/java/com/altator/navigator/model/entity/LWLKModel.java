/*
 * Has no constructor or setters, so its fields are filled only by reflection, as a JSON parser
 * does. news stays null when the reply has no such key.
 */
package com.altator.navigator.model.entity;

import java.util.List;

/**
 * The road-network notices (ApiService.getLWLKMessage), newest first.
 */
public class LWLKModel {
    private List<NewsBean> news;

    public List<NewsBean> getNews() {
        return news;
    }

    public static class NewsBean {
        private String id;
        private String content;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
