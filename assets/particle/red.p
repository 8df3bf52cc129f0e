red

false

500
500

0
30

0
0
60
60
false
1
1
1
0

0
0
300
300
false
1
1
1
0

false

false

false

point

0
0
0
0
false
1
1
1
0

0
0
0
0
false
1
1
1
0
- Scale -
0
0
16
16
false
1
1
1
0

true
0
0
6
20
false
1
1
1
0

true
0
0
0
360
false
1
1
1
0

false

false

false

3
1
0.2
0.2
1
0

0
0
1
1
false
2
1
0
2
0
1

false
false
false
false
false

particle
