-- The caption database the app ships in its assets as captions.db (the build writes it from this file).
CREATE TABLE category (
    _id INTEGER PRIMARY KEY,
    name TEXT NOT NULL,
    description TEXT
);

CREATE TABLE status (
    _id INTEGER PRIMARY KEY,
    category_id INTEGER NOT NULL REFERENCES category (_id),
    name TEXT NOT NULL,
    subname TEXT,
    text TEXT NOT NULL,
    read INTEGER NOT NULL DEFAULT 0,
    bookmark INTEGER NOT NULL DEFAULT 0
);

INSERT INTO category (_id, name, description) VALUES
    (1, 'Attitude', 'Bold lines for your status'),
    (2, 'Friendship', 'For the people who stay'),
    (3, 'Motivation', 'Keep going'),
    (4, 'Love', 'Words for someone special');

INSERT INTO status (category_id, name, subname, text) VALUES
    (1, 'My way', 'Attitude', 'I walk my own road, and the map is mine.'),
    (1, 'Quiet', 'Attitude', 'Silence is my answer to noise.'),
    (1, 'Level', 'Attitude', 'I am not the same person I was last year.'),
    (2, 'Always', 'Friendship', 'Good friends are the family we choose.'),
    (2, 'Laughs', 'Friendship', 'Some friends make the worst days the best stories.'),
    (2, 'Miles', 'Friendship', 'Distance means little when someone means a lot.'),
    (3, 'Start', 'Motivation', 'Start where you are, with what you have.'),
    (3, 'Steps', 'Motivation', 'Small steps every day still add up.'),
    (3, 'Again', 'Motivation', 'Fall, learn, stand up, try again.'),
    (4, 'Home', 'Love', 'Home is wherever you are.'),
    (4, 'Smile', 'Love', 'You are the reason I smile at my phone.'),
    (4, 'Always you', 'Love', 'In a room full of people, I still look for you.');
